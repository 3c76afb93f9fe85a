/*
 * Settings page for the default shortcut icons of the admin lock and the smart lock, working in
 * two modes chosen by showOkCancel. List mode shows a header and one button per lock, and each
 * button opens a sub-panel with its own id. Editing mode inflates a layout with OK and Cancel and
 * previews the icon for lockType in an IconCustomizer. Cancel returns to a fresh list-mode
 * fragment. Both modes first hide the toolbar switch.
 */
package app.ralvafen.panels

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import app.widget.config.IconCustomizer
import com.nordalin.android.app.screenlockapp.base.DetailsActivity
import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.`SoftScreenLock$ShortcutToAdminLock`
import com.nordalin.android.app.screenlockapp.screenoffandlock.corejob.`SoftScreenLock$ShortcutToSmartLock`
import com.nordalin.android.screenlock.R
import prefs.ui.ContainerBuilder
import prefs.ui.FrameContainer
import prefs.ui.ButtonPreference
import prefs.ui.ViewPreference

class ShortcutLockFragment : SettingsPanelFragment() {

    /**
     * Must be set before the view is created, because createContentView and buildSettings both
     * branch on it.
     */
    @JvmField var showOkCancel = false
    /**
     * Any value other than the admin lock string selects the smart lock icon.
     */
    @JvmField var lockType : String = "Job.ADMIN_LOCK"

    override fun handleBack(detailsActivity: DetailsActivity): Boolean {
        // Editing mode goes back by replacing itself with a new fragment, whose showOkCancel
        // defaults to false, and returns false; list mode returns true.
        return if (showOkCancel) {
            detailsActivity.showFragment(ShortcutLockFragment())
            false
        } else {
            true
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // List mode inflates nothing here, yet buildSettings still looks up frameContainer in the
        // fragment's view, so that view must contain one.
        return if (showOkCancel) {
            inflater.inflate(R.layout.ig_panel_frame_container_with_ok_cancel, container, false)
        } else {
            null
        }
    }

    override fun getTitle(): String {
        return getString(R.string.screenoffandlock_default_shortcut_icons)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the map once the view is gone means a recreated view starts from an empty map.
        entries.clear()
    }

    val entries = LinkedHashMap<Any, Any?>()

    override fun buildSettings(detailsActivity: DetailsActivity) {

        // The listener is cleared before the switch is hidden, so it stops reporting changes; the
        // cast throws if the switch is not a SwitchCompat.
        detailsActivity.toolbarHelper.also {
            it.toggleListener = null
            (it.toggleSwitch as SwitchCompat).visibility = View.GONE
        }

        if (showOkCancel) {

            // view!! throws if buildSettings runs before the view exists or after it is destroyed.
            view!!.apply {
                val container = findViewById<FrameLayout>(R.id.frameContainer)!!

                val icon = if (lockType == "Job.ADMIN_LOCK") `SoftScreenLock$ShortcutToAdminLock`.buildShortcutIcon(this@ShortcutLockFragment.context!!)
                else `SoftScreenLock$ShortcutToSmartLock`.buildShortcutIcon(this@ShortcutLockFragment.context!!)
                val iconPreview = IconCustomizer(detailsActivity, icon)
                // -1 is MATCH_PARENT for both sides, so the preview fills the container and is
                // centred.
                container.addView(iconPreview.view, FrameLayout.LayoutParams(-1, -1, Gravity.CENTER))

                view!!.findViewById<Button>(R.id.cancelButton)!!
                    .setOnClickListener {
                        // Cancel reuses the back logic, which in this mode swaps in the list
                        // fragment.
                        handleBack(detailsActivity)
                    }
                // OK saves the icon as the default of that lock's launcher shortcuts, then goes back.
                view!!.findViewById<Button>(R.id.okButton)!!
                    .setOnClickListener(IconSaveListener(this@ShortcutLockFragment, iconPreview, detailsActivity, 1))
            }


        } else {

            // show the admin lock and smart lock shortcut icons

            val toEditPreference = ButtonPreference(getString(R.string.screenoffandlock_shortcut_to_admin_lock_name))
                .also {
                    // Each entry shows the lock's shortcut icon as it is built at this moment.
                    it.setIcon(`SoftScreenLock$ShortcutToAdminLock`.buildShortcutIcon(context!!))
                    it.listener = SubPanelOpener(detailsActivity, 1)
                }

            val toEditPreference2 = ButtonPreference(getString(R.string.screenoffandlock_shortcut_to_smart_lock_name))
                .also {
                    it.setIcon(`SoftScreenLock$ShortcutToSmartLock`.buildShortcutIcon(context!!))
                    it.listener = SubPanelOpener(detailsActivity, 2)
                }

            // Insertion order is display order: header, admin entry, smart entry. The ids 1 and 2
            // given to SubPanelOpener tell the two entries apart.
            val models = ContainerBuilder.newGroup(0, FrameContainer(view!!.findViewById<View>(R.id.frameContainer) as FrameLayout))

            models.add(ViewPreference(getString(R.string.action_icons), 1))
            models.add(toEditPreference)
            models.add(toEditPreference2)
        }



    }


}
