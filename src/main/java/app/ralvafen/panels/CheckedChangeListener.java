/*
 * A radio-group listener shared by two panels that chooses its behaviour by mode. Each change
 * stores whether admin lock is checked, under a preference key that belongs to that panel.
 */
package app.ralvafen.panels;

import android.content.Context;
import android.widget.RadioGroup;

import com.nordalin.android.screenlock.R;

import kotlin.jvm.internal.Intrinsics;
import prefs.BasePreference;
import app.settings.ScreenOffAndLockFragment;

public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
   public final SettingsPanelFragment panel;
   /**
    * 0 means the panel is a ShakeLockFragment and any other value means an OnDeskPanel; a mismatch
    * makes the cast in onCheckedChanged throw ClassCastException.
    */
   public final int mode;

   public CheckedChangeListener(SettingsPanelFragment panel, int mode) {
      this.mode = mode;
      this.panel = panel;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      switch(this.mode) {
      case 0: {
         ShakeLockFragment fragment = (ShakeLockFragment)this.panel;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         Context context = fragment.getContext();
         Intrinsics.checkNotNull(context);
         // True only for admin lock; smart lock or any other id stores false.
         boolean adminSelected = checkedId == R.id.admin_lock;
         ScreenOffAndLockFragment.getPrefs(context).edit().putBoolean("72550b0a36f1e99214aa94f961ce2c3e", adminSelected).apply();
         return;
      }
      default: {
         OnDeskPanel onDeskPanel = (OnDeskPanel)this.panel;
         Intrinsics.checkNotNullParameter(onDeskPanel, "this$0");
         BasePreference preventLocking = onDeskPanel.preventLockingItem;
         // preventLockingItem is null until OnDeskPanel.buildSettings sets it, hence the check;
         // the slider is enabled only for smart lock.
         if (preventLocking != null) {
            preventLocking.setEnabled(checkedId == R.id.smart_lock);
         }

         Context context = onDeskPanel.getContext();
         Intrinsics.checkNotNull(context);
         boolean adminSelected = checkedId == R.id.admin_lock;
         ScreenOffAndLockFragment.getPrefs(context).edit().putBoolean("44ce0d8e4976e2e968bfc31171be6ade", adminSelected).apply();
         return;
      }
      }
   }
}
