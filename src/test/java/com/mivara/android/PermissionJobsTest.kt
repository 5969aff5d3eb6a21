/*
 * Drives PermissionService's request flow on Robolectric. One helper starts a request and taps
 * through the rationale dialog, and a second feeds the system's answer back into the activity's
 * onRequestPermissionsResult. Each test then checks which dialog follows and what the callback
 * received. Every callback result lands in the results list, so results.single() asserts that the
 * flow reported exactly once. The test sets the package manager shadow's should-show-rationale
 * flag before the request, and that flag decides whether a denial leads to the denied dialog or
 * the settings dialog.
 */
package com.mivara.android

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import com.mivara.android.permission_ui.PermissionService
import com.mivara.android.permission_ui.core.PermissionCheckResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** PermissionService's flows: rationale dialog, system request, denied and go-to-settings dialogs. */
@RunWith(RobolectricTestRunner::class)
class PermissionJobsTest {
    /**
     * rule.activity is fetched at each use rather than cached here, so after a recreate the
     * helpers act on the new instance.
     */
    @get:Rule
    val rule = createAndroidComposeRule<HostActivity>()
    /**
     * JUnit 4 creates a new test instance per method, so each test starts with an empty list.
     */
    private val results = mutableListOf<PermissionCheckResult>()

    /** Requests one permission, checks the rationale dialog and taps its allow button. */
    private fun requestAndAllow(permission: String, label: String) {
        // The request is started on the UI thread, and its callback only appends, which leaves
        // every assertion to the test.
        rule.runOnUiThread { PermissionService.requestPermission(rule.activity, listOf(permission)) { results += it } }
        // Both texts must be on screen before the tap, so the test fails here if no rationale
        // dialog opened or it names another permission.
        rule.onNodeWithText("权限申请提示").assertExists()
        rule.onNodeWithText(label, substring = true).assertExists()
        rule.onNodeWithText("允许").performClick()
    }

    /** Answers the system request that the allow button started (on the screen that asked, by default). */
    private fun answerSystem(permission: String, granted: Boolean, request: ShadowActivity.PermissionsRequest = shadowOf(rule.activity).lastRequestedPermission) {
        // Checks that exactly this one permission went to the system.
        assertEquals(listOf(permission), request.requestedPermissions.toList())
        // Granting through the application shadow makes later permission checks report it as held,
        // which matches the grant code passed below.
        if (granted) shadowOf(rule.activity.application).grantPermissions(permission)
        val grant = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        rule.runOnUiThread {
            // Replays the system's answer with the captured request code, as the platform does
            // when its dialog closes.
            rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(grant))
        }
        rule.waitForIdle()
    }

    @Test
    fun allowOnTheRationaleRequestsAndGrantReachesTheCallback() {
        requestAndAllow(Manifest.permission.CAMERA, "相机权限")
        answerSystem(Manifest.permission.CAMERA, granted = true)
        // 0 is the code the service reports for a grant.
        assertEquals(0, results.single().errorCode)
        rule.onNodeWithText("权限申请提示").assertDoesNotExist()
    }

    @Test
    fun denialWhileTheSystemStillAsksShowsTheDeniedDialog() {
        // With this flag true the system would still ask again, which selects the denied dialog;
        // the settings test leaves it at its default and so gets the settings dialog.
        shadowOf(rule.activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        requestAndAllow(Manifest.permission.RECORD_AUDIO, "录音权限")
        answerSystem(Manifest.permission.RECORD_AUDIO, granted = false)
        rule.onNodeWithText("您已拒绝 录音权限", substring = true).assertExists()
        // The denial is already reported while the dialog is up, before its button is tapped.
        assertEquals(3, results.single().errorCode)
        rule.onNodeWithText("知道了").performClick()
        rule.onNodeWithText("权限申请提示").assertDoesNotExist()
        // Dismissing the dialog adds no second callback.
        assertEquals(1, results.size)
    }

    @Test
    fun aRotationKeepsTheOpenSystemRequestAndTheDeniedDialogsSingleResult() {
        shadowOf(rule.activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true)
        requestAndAllow(Manifest.permission.READ_CONTACTS, "通讯录权限")
        // Captured before the recreate, because the new activity's shadow has no request of its
        // own, so the answer is replayed with this one.
        val request = shadowOf(rule.activity).lastRequestedPermission
        // Simulates a rotation while the system request is still open, and the rationale dialog
        // must not return.
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("权限申请提示").assertDoesNotExist()
        assertNull(shadowOf(rule.activity).lastRequestedPermission) // no second system request
        // The result is delivered to the recreated activity, so the service has to pick it up
        // there.
        answerSystem(Manifest.permission.READ_CONTACTS, granted = false, request)
        // A second recreate with the denied dialog up checks that the dialog is restored without
        // firing the callback again.
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("您已拒绝 通讯录权限", substring = true).assertExists()
        assertEquals(3, results.single().errorCode)
    }

    @Test
    fun denialTheSystemWontAskAgainOffersTheSettingsPage() {
        requestAndAllow(Manifest.permission.ACCESS_FINE_LOCATION, "精准位置权限")
        answerSystem(Manifest.permission.ACCESS_FINE_LOCATION, granted = false)
        rule.onNodeWithText("前往设置页", substring = true).assertExists()
        assertEquals(3, results.single().errorCode)
        rule.onNodeWithText("去设置").performClick()
        val intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The intent opens this app's own details page through a package: URI.
        assertEquals("package:" + rule.activity.packageName, intent.dataString)
    }
}

/** A host screen that sets its content on each creation, as the app's activities do (it gives the view tree its owners). */
class HostActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View(this))
    }
}
