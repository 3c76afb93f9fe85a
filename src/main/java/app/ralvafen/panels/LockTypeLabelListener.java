/*
 * Mirrors the chosen lock type into a text field: admin lock or smart lock writes that type's
 * label string, taken from the owning ShortcutFragment, and any other checked id leaves the text
 * unchanged.
 */
package app.ralvafen.panels;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.nordalin.android.screenlock.R;

public final class LockTypeLabelListener implements RadioGroup.OnCheckedChangeListener {
   public final EditText lockTypeLabel;
   public final ShortcutFragment owner;

   public LockTypeLabelListener(ShortcutFragment owner, EditText lockTypeLabel) {
      this.owner = owner;
      this.lockTypeLabel = lockTypeLabel;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      int labelRes;
      if (checkedId != R.id.admin_lock) {
         if (checkedId != R.id.smart_lock) {
            // This also covers -1, which RadioGroup passes when the selection is cleared.
            return;
         }

         labelRes = R.string.lock_smart;
      } else {
         labelRes = R.string.lock_admin;
      }

      this.lockTypeLabel.setText(this.owner.getString(labelRes));
   }
}
