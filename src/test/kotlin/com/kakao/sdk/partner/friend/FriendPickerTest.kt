package com.kakao.sdk.partner.friend

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.auth.RxAuthApiClient
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.model.ServerHosts
import com.kakao.sdk.friend.client.PickerClient
import com.kakao.sdk.partner.auth.issueAccessToken
import com.kakao.sdk.partner.friend.client.selectFriendPopup
import com.kakao.sdk.partner.friend.client.selectFriends
import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams
import com.kakao.sdk.partner.friend.model.RequestMultiPickerParams
import com.kakao.sdk.partner.friend.model.SelectedUser
import com.kakao.sdk.partner.friend.model.SelectedUsers
import com.kakao.sdk.partner.friend.view.FriendPickerActivity
import com.kakao.sdk.partner.friend.view.FriendPopupPickerActivity
import com.kakao.sdk.stub.ApiServer
import com.kakao.sdk.v2.partner.friend.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class FriendPickerTest {
    private lateinit var server: ApiServer
    private val app = RuntimeEnvironment.getApplication()
    private var users: SelectedUsers? = null
    private var error: Throwable? = null
    private val callback = { selected: SelectedUsers?, e: Throwable? -> users = selected; error = e }

    @Before
    fun setUp() {
        server = ApiServer.start()
        KakaoSdk.init(app, "stub-app-key", hosts = ServerHosts(server.host, server.host, server.host))
        RxAuthApiClient.instance.issueAccessToken("group-refresh-token-1001").blockingGet()
        Repository.clearData()
    }

    @Test
    fun picksFriendsFullScreen() {
        PickerClient.instance.selectFriends(app, PickerFriendRequestParams(title = "Invite"), callback)
        val picker = open(FriendPickerActivity::class.java)
        // the profile image the stand-in serves (4 x 4) replaces the placeholder (48 x 48)
        idleUntil { (profileImage(picker, "Dami") as? BitmapDrawable)?.bitmap?.width == 4 }

        tap(picker, "Bora")
        tap(picker, "Dami")
        tap(picker, "Chan")
        tap(picker, "Chan")
        done(picker)

        assertEquals(SelectedUsers(2, listOf(
            SelectedUser(1004, "uuid-1004", "Dami", null, false),
            SelectedUser(1002, "uuid-1002", "Bora", "https://${server.host}/images/1002.png", true),
        )), users)
        assertTrue(picker.get().isFinishing)
    }

    @Test
    fun picksOneFriendInAPopupAfterASearch() {
        PickerClient.instance.selectFriendPopup(app, PickerFriendRequestParams(), callback)
        val picker = open(FriendPopupPickerActivity::class.java)

        picker.get().findViewById<EditText>(R.id.search_bar).setText("ch")
        assertEquals(listOf("Chan"), nicknames(picker))
        tap(picker, "Chan")
        done(picker)

        assertEquals(SelectedUsers(1, listOf(SelectedUser(null, "uuid-1003", "Ch**", null, null))), users)
    }

    @Test
    fun showsProfilesUnmaskedWhereTheAppMay() {
        server.data.getAsJsonObject("picker").addProperty("display_all_profile", true)
        PickerClient.instance.selectFriends(app, PickerFriendRequestParams(displayAllProfile = true), callback)
        val picker = open(FriendPickerActivity::class.java)

        tap(picker, "Eun")
        done(picker)

        assertEquals(SelectedUser(null, "uuid-1005", "Eun", "https://${server.host}/images/1005.png", null), users!!.users!!.single())
    }

    @Test
    fun friendPickerCallbackApiPicksFriends() {
        FriendPicker(isSingle = false, isPopup = false).startActivity(app, RequestMultiPickerParams(title = "Pick"), callback)
        val picker = open(FriendPickerActivity::class.java)

        tap(picker, "Bora")
        done(picker)

        assertEquals(listOf("Bora"), users!!.users!!.map { it.nickname })
    }

    @Test
    fun backCancels() {
        PickerClient.instance.selectFriends(app, PickerFriendRequestParams(), callback)
        val picker = open(FriendPickerActivity::class.java)

        picker.get().findViewById<View>(R.id.back_btn).performClick()
        idleUntil { error != null }

        assertEquals(ClientErrorCause.Cancelled, (error as ClientError).reason)
        assertNull(users)
        assertTrue(picker.get().isFinishing)
    }

    @Test
    fun badCountIsABadParameterErrorWithoutAScreen() {
        FriendPicker().startActivity(app, RequestMultiPickerParams(title = "Pick", minPickableCount = 5, maxPickableCount = 3), callback)
        idleUntil { error != null }

        assertEquals(ClientErrorCause.BadParameter, (error as ClientError).reason)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** Waits for the picker the client starts once the friends are loaded, and opens it. */
    private fun <T : AppCompatActivity> open(activity: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        idleUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        assertEquals(activity.name, intent!!.component!!.className)
        return Robolectric.buildActivity(activity, intent).setup()
    }

    private fun list(picker: ActivityController<out Activity>): RecyclerView =
        picker.get().findViewById<RecyclerView>(R.id.friends_list).apply {
            itemAnimator = null
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 4000)
        }

    private fun nicknames(picker: ActivityController<out Activity>): List<String> {
        val list = list(picker)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.nickname_tv)?.text?.toString() }
    }

    private fun profileImage(picker: ActivityController<out Activity>, nickname: String) = list(picker).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
            .last { it.findViewById<TextView>(R.id.nickname_tv)?.text == nickname }
            .findViewById<ImageView>(R.id.profile_iv).drawable
    }

    /** Taps the friend row of [nickname] (the last one: a favourite is listed twice). */
    private fun tap(picker: ActivityController<out Activity>, nickname: String) {
        val list = list(picker)
        (0 until list.childCount).map { list.getChildAt(it) }
            .last { it.findViewById<TextView>(R.id.nickname_tv)?.text == nickname }
            .performClick()
    }

    private fun done(picker: ActivityController<out Activity>) {
        picker.get().findViewById<View>(R.id.done_btn).performClick()
        idleUntil { users != null || error != null }
        assertNull(error)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
