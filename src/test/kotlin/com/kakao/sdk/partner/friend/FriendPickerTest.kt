/*
 * Drives the friend, chat and tab pickers end to end under Robolectric against an ApiServer the
 * test starts. A test calls a picker client, which loads data and then starts the picker activity.
 * open waits for that intent and builds the activity with it, rows lays the window out so the
 * recycler views bind their rows, and tap clicks a row by its text. done clicks the done button
 * and pumps the main looper until a result arrives. The callbacks write into the users, chat and
 * error fields, which a test reads after done or idleUntil.
 */
package com.kakao.sdk.partner.friend

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.kakao.sdk.auth.RxAuthApiClient
import com.kakao.sdk.auth.TokenManagerProvider
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.common.model.ServerHosts
import com.google.android.material.tabs.TabLayout
import com.kakao.sdk.friend.client.PickerClient
import com.kakao.sdk.friend.client.RxPickerClient
import com.kakao.sdk.partner.auth.issueAccessToken
import com.kakao.sdk.partner.friend.client.select
import com.kakao.sdk.partner.friend.client.selectChat
import com.kakao.sdk.partner.friend.client.selectChatPopup
import com.kakao.sdk.partner.friend.client.selectFriendPopup
import com.kakao.sdk.partner.friend.client.selectFriends
import com.kakao.sdk.partner.friend.client.selectPopup
import com.kakao.sdk.partner.friend.imageloader.ImageLoader
import com.kakao.sdk.partner.friend.model.PickerChatRequestParams
import com.kakao.sdk.partner.friend.model.PickerChatType
import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams
import com.kakao.sdk.partner.friend.model.PickerTabRequestParams
import com.kakao.sdk.partner.friend.model.RequestMultiPickerParams
import com.kakao.sdk.partner.friend.model.RequestPickerParams
import com.kakao.sdk.partner.friend.model.SelectedChat
import com.kakao.sdk.partner.friend.model.SelectedUser
import com.kakao.sdk.partner.friend.model.SelectedUsers
import com.kakao.sdk.partner.friend.view.ChatPickerActivity
import com.kakao.sdk.partner.friend.view.ChatPopupPickerActivity
import com.kakao.sdk.partner.friend.view.FriendPickerActivity
import com.kakao.sdk.partner.friend.view.FriendPopupPickerActivity
import com.kakao.sdk.partner.friend.view.TabPickerActivity
import com.kakao.sdk.partner.friend.view.TabPopupPickerActivity
import com.kakao.sdk.stub.ApiServer
import com.kakao.sdk.v2.partner.friend.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    /**
     * JUnit makes a new instance for each test, so these fields start null in every test.
     */
    private var users: SelectedUsers? = null
    private var chat: SelectedChat? = null
    private var error: Throwable? = null
    /**
     * Shared callback for the friend pickers; it records the selection and the error as given.
     */
    private val callback = { selected: SelectedUsers?, e: Throwable? -> users = selected; error = e }

    @Before
    fun setUp() {
        server = ApiServer.start()
        // All three hosts point at the test's server.
        KakaoSdk.init(app, "stub-app-key", hosts = ServerHosts(server.host, server.host, server.host))
        // Every test starts signed in with the token issued for group-refresh-token-1001.
        RxAuthApiClient.instance.issueAccessToken("group-refresh-token-1001").blockingGet()
        // Clears Repository's data, so each test starts without what an earlier test loaded.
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
        // Tapping Chan twice selects and then unselects that row, so two friends remain.
        tap(picker, "Chan")
        done(picker)

        // The result lists Dami before Bora, not in tap order. Bora's nickname comes masked while
        // Dami's does not.
        assertEquals(SelectedUsers(2, listOf(
            SelectedUser(1004, "uuid-1004", "Dami", null, false),
            SelectedUser(1002, "uuid-1002", "Bo**", null, true),
        )), users)
        assertTrue(picker.get().isFinishing)
    }

    @Test
    fun picksOneFriendInAPopupAfterASearch() {
        // a failed load (no token) gives the error; the next call loads again and opens the picker
        TokenManagerProvider.instance.manager.clear()
        RxPickerClient.instance.selectFriendPopup(app, PickerFriendRequestParams()).subscribe({}, { error = it })
        idleUntil { error != null }
        assertEquals(ApiErrorCause.InvalidToken, (error as ApiError).reason)
        RxAuthApiClient.instance.issueAccessToken("group-refresh-token-1001").blockingGet()

        val observer = RxPickerClient.instance.selectFriendPopup(app, PickerFriendRequestParams()).test()
        val picker = open(FriendPopupPickerActivity::class.java)

        // Typing ch filters the list to Chan alone; nicknames lays the window out again before
        // reading it.
        picker.get().findViewById<EditText>(R.id.search_bar).setText("ch")
        assertEquals(listOf("Chan"), nicknames(picker))
        tap(picker, "Chan")
        picker.get().findViewById<View>(R.id.done_btn).performClick()
        idleUntil { observer.values().isNotEmpty() }

        // The popup's result leaves the id and the last field null, and the nickname is masked.
        assertEquals(SelectedUsers(1, listOf(SelectedUser(null, "uuid-1003", "Ch**", null, null))), observer.values().single())
    }

    @Test
    fun showsProfilesUnmaskedWhereTheAppMay() {
        // Both the server's picker data and the request allow full profiles, so Eun comes unmasked
        // with a profile image URL on the server's host.
        server.data.getAsJsonObject("picker").addProperty("display_all_profile", true)
        PickerClient.instance.selectFriends(app, PickerFriendRequestParams(displayAllProfile = true), callback)
        val picker = open(FriendPickerActivity::class.java)

        tap(picker, "Eun")
        done(picker)

        assertEquals(SelectedUser(null, "uuid-1005", "Eun", "https://${server.host}/images/1005.png", null), users!!.users!!.single())
    }

    @Test
    fun friendPickerCallbackApiPicksFriends() {
        // The same pick through the FriendPicker callback API, without PickerClient.
        FriendPicker(isSingle = false, isPopup = false).startActivity(app, RequestMultiPickerParams(title = "Pick"), callback)
        val picker = open(FriendPickerActivity::class.java)

        tap(picker, "Bora")
        done(picker)

        assertEquals(listOf("uuid-1002"), users!!.users!!.map { it.uuid })
    }

    @Test
    fun backCancels() {
        PickerClient.instance.selectFriends(app, PickerFriendRequestParams(), callback)
        val picker = open(FriendPickerActivity::class.java)

        picker.get().findViewById<View>(R.id.back_btn).performClick()
        idleUntil { error != null }

        // Back ends with ClientError Cancelled and no users, and the activity finishes.
        assertEquals(ClientErrorCause.Cancelled, (error as ClientError).reason)
        assertNull(users)
        assertTrue(picker.get().isFinishing)
    }

    @Test
    fun badCountIsABadParameterErrorWithoutAScreen() {
        // A minimum of 5 above a maximum of 3 is refused.
        FriendPicker().startActivity(app, RequestMultiPickerParams(title = "Pick", minPickableCount = 5, maxPickableCount = 3), callback)
        idleUntil { error != null }

        assertEquals(ClientErrorCause.BadParameter, (error as ClientError).reason)
        // nextStartedActivity is null, so no picker was launched.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun picksAChatFullScreen() {
        // a chat picker the system destroyed leaves no chats behind for the next one
        PickerClient.instance.selectChat(app, PickerChatRequestParams()) { _, _, _ -> }
        // The first chat picker is torn down without a pick, and its callback ignores everything.
        open(ChatPickerActivity::class.java).pause().stop().destroy()
        val observer = RxPickerClient.instance.selectChat(app, PickerChatRequestParams()).test()
        val picker = open(ChatPickerActivity::class.java)

        picker.get().findViewById<EditText>(R.id.search_bar).setText("hike")
        // The search leaves a single row.
        assertEquals(1, rows(picker).size)
        tap(picker, "Weekend hike")
        picker.get().findViewById<View>(R.id.done_btn).performClick()
        idleUntil { observer.values().isNotEmpty() }

        // The pair holds the members and the chat; members stay null without selectChatMember.
        val (members, picked) = observer.values().single()
        assertNull(members)
        assertEquals(SelectedChat(2001, 4, "Weekend hike", null, PickerChatType.MULTI), picked)
    }

    @Test
    fun aChatImageIsMadeEvenWhenTheLastMemberImageIsMissing() {
        var bitmaps: List<Bitmap>? = null
        // The only URL names an image the server doesn't have; toMultiBitmap still calls back,
        // with an empty list.
        ImageLoader.get(app).load(listOf("https://${server.host}/images/none.png")).toMultiBitmap { bitmaps = it }
        idleUntil { bitmaps != null }
        assertEquals(emptyList<Bitmap>(), bitmaps)
    }

    @Test
    fun picksMembersOfAChatInAPopup() {
        PickerClient.instance.selectChatPopup(app, PickerChatRequestParams(selectChatMember = true)) { u, c, e -> users = u; chat = c; error = e }
        val picker = open(ChatPopupPickerActivity::class.java)

        tap(picker, "Weekend hike")
        picker.get().findViewById<View>(R.id.done_btn).performClick()
        // Done on a chat with selectChatMember set opens that chat's member list in the same
        // activity.
        idleUntil { picker.get().findViewById<View>(R.id.friends_list) != null }
        assertEquals(listOf("Bora", "Chan", "Eun"), nicknames(picker))
        // select_all is found as a row's text, like any nickname.
        tap(picker, picker.get().getString(R.string.select_all))
        done(picker)

        assertEquals(listOf("Bo**", "Ch**"), users!!.users!!.map { it.nickname }) // not Eun, blocked
        assertEquals(2001L, chat!!.id)
    }

    @Test
    fun tabPickerPicksFriendsFromTheFriendsTab() {
        // Counts callbacks, since the test asserts that a tab picker calls back exactly once.
        var calls = 0
        PickerClient.instance.select(app, PickerTabRequestParams(title = "Share")) { u, c, e -> calls++; users = u; chat = c; error = e }
        val picker = open(TabPickerActivity::class.java)

        tap(picker, "Bora")
        done(picker)
        Thread.sleep(200) // a second result, if any, comes by now
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, calls)
        assertEquals(listOf("uuid-1002"), users!!.users!!.map { it.uuid })
        assertNull(chat)
    }

    @Test
    fun tabPickerPicksAChatFromTheChatsTab() {
        PickerClient.instance.selectPopup(app, PickerTabRequestParams()) { u, c, e -> users = u; chat = c; error = e }
        val picker = open(TabPopupPickerActivity::class.java)

        tap(picker, "Bora")
        // After switching to the second tab and picking a chat, only the chat is reported; the
        // friend tapped before is not returned.
        picker.get().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        tap(picker, "Weekend hike")
        done(picker)

        assertEquals(2001L, chat!!.id)
        assertNull(users)
    }

    @Test
    fun aTabPickerTheSystemDestroysLetsTheNextPickerOpen() {
        PickerClient.instance.select(app, PickerTabRequestParams()) { _, _, _ -> }
        // A tab picker is destroyed without a result, and the friend picker opened next must still
        // start and deliver.
        open(TabPickerActivity::class.java).pause().stop().destroy()

        PickerClient.instance.selectFriends(app, PickerFriendRequestParams(), callback)
        val friends = open(FriendPickerActivity::class.java)
        tap(friends, "Bora")
        done(friends)

        assertEquals(listOf("uuid-1002"), users!!.users!!.map { it.uuid })
    }

    @Test
    fun whoTakesNoMessagesShowsDimmedAndCannotBePicked() {
        FriendPicker(isSingle = true).startActivity(app, RequestPickerParams(title = "Pick"), callback)
        // Chan can't be picked in the single friend picker.
        assertUnpickable(open(FriendPickerActivity::class.java), "Chan")

        PickerClient.instance.selectChat(app, PickerChatRequestParams(selectChatMember = true)) { _, _, _ -> }
        val members = open(ChatPickerActivity::class.java)
        tap(members, "Weekend hike")
        members.get().findViewById<View>(R.id.done_btn).performClick()
        idleUntil { members.get().findViewById<View>(R.id.friends_list) != null }
        // Eun can't be picked among the chat's members either.
        assertUnpickable(members, "Eun")
    }

    /**
     * Tapping an unpickable row shows its reject_tv label and leaves done disabled.
     */
    private fun assertUnpickable(picker: ActivityController<out Activity>, nickname: String) {
        tap(picker, nickname)
        assertEquals(View.VISIBLE, row(picker, nickname).findViewById<View>(R.id.reject_tv).visibility)
        assertFalse(picker.get().findViewById<View>(R.id.done_btn).isEnabled)
    }

    /** Waits for the picker the client starts once its data is loaded, and opens it. */
    private fun <T : AppCompatActivity> open(activity: Class<T>): ActivityController<T> {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call to open consumes one
        // started picker.
        idleUntil { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        assertEquals(activity.name, intent!!.component!!.className)
        // The activity is built with the intent the client started, so the picker gets the extras
        // the client put in.
        return Robolectric.buildActivity(activity, intent).setup()
    }

    /** The rows of the friend and chat lists shown, laid out in a tall window (the pager adds its pages then). */
    private fun rows(picker: ActivityController<out Activity>): List<View> {
        val decor = picker.get().window.decorView
        // Item animators are removed so changes show at once, and 480 x 4000 is tall enough for
        // every row to be bound.
        repeat(2) {
            views(decor, RecyclerView::class.java).forEach { it.itemAnimator = null }
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 480, 4000)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Only friends_list and chats_list count; their children are the bound rows, in list
        // order.
        return views(decor, RecyclerView::class.java).filter { it.id == R.id.friends_list || it.id == R.id.chats_list }
            .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
    }

    /**
     * Collects depth-first: the view itself when it is of the type, then each child's matches in
     * order.
     */
    private fun <V : View> views(view: View, type: Class<V>): List<V> =
        listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), type) } } ?: emptyList())

    /**
     * Picks the last row that has a TextView with exactly this text; last throws
     * NoSuchElementException when no row matches.
     */
    private fun row(picker: ActivityController<out Activity>, text: String): View =
        rows(picker).last { row -> views(row, TextView::class.java).any { it.text.toString() == text } }

    /**
     * Rows without a nickname_tv, such as chat rows, are skipped.
     */
    private fun nicknames(picker: ActivityController<out Activity>): List<String> =
        rows(picker).mapNotNull { it.findViewById<TextView>(R.id.nickname_tv)?.text?.toString() }

    private fun profileImage(picker: ActivityController<out Activity>, nickname: String) =
        row(picker, nickname).findViewById<ImageView>(R.id.profile_iv).drawable

    /** Taps the row that shows [text] (the last one: a favourite is listed twice). */
    private fun tap(picker: ActivityController<out Activity>, text: String) {
        row(picker, text).performClick()
    }

    private fun done(picker: ActivityController<out Activity>) {
        picker.get().findViewById<View>(R.id.done_btn).performClick()
        // Waits until any result field is set, then requires that no error came.
        idleUntil { users != null || chat != null || error != null }
        assertNull(error)
    }

    /**
     * The condition is checked before each pass, so one already true returns at once. After 10 s,
     * check throws IllegalStateException. The 5 ms sleep between idles lets other threads
     * progress.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
