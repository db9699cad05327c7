/*
 * Runs MainActivity's Compose screen and tests its channel list: adding channels through the name
 * and URL fields, and the rules that enable the add button. Play must start
 * FullscreenPlayerActivity with the channel URL as an extra, and delete must remove both the card
 * and the row. The menu must open PrivacyPolicyActivity, and added channels must come back after a
 * restart. savedChannels reads the channels table directly, so stored rows are checked apart from
 * the UI. After each test, AppDatabase.instance is closed and cleared so the next start opens it
 * anew. The last test composes ChannelItemLambda and ChannelFormLambda directly to check the
 * arguments they take.
 */
package com.bribetix

import android.content.ComponentName
import android.widget.Button
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.channel.AddChannelClick
import app.channel.Channel
import app.channel.ChannelFormLambda
import app.channel.ChannelItemLambda
import app.channel.DeleteChannelAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The rule launches MainActivity before each test and gives access to both the activity and
     * its composed nodes.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * AppDatabase.instance is shared static state. Clearing it makes the next access build a new
     * instance instead of reusing a closed or stale one.
     */
    @After
    fun closeDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * Finds an editable node that has this exact text. This works for a field's label and also for
     * its current value, as field("Kids") relies on later.
     */
    private fun field(label: String) = rule.onNode(hasSetTextAction() and hasText(label))

    /**
     * Waits up to 5 s for a node showing the name, so callers continue only after the new card is
     * on screen.
     */
    private fun addChannel(name: String, url: String) {
        field("اسم القناة").performTextInput(name)
        field("رابط القناة").performTextInput(url)
        rule.onNodeWithText("إضافة القناة").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(name)).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Reads the names in id order straight from the database. List(count) advances the cursor once
     * per element, so row i fills index i.
     */
    private fun savedChannels(): List<String> {
        val db = AppDatabase.instance!!.openHelper.readableDatabase
        db.query("SELECT name FROM channels ORDER BY id").use { c ->
            return List(c.count) { c.moveToNext(); c.getString(0) }
        }
    }

    @Test
    fun startShowsTitleBarFieldsAndAddButton() {
        assertTrue(rule.activity.application is App)
        rule.onNodeWithText("قنواتي").assertExists()
        rule.onNodeWithContentDescription("المزيد من الخيارات").assertExists()
        field("اسم القناة").assertExists()
        field("رابط القناة").assertExists()
        rule.onNodeWithText("إضافة القناة").assertExists()
    }

    @Test
    fun addStoresTheChannelShowsItsCardAndClearsTheFields() {
        addChannel("News", "https://example.com/live.m3u8")
        assertEquals(listOf("News"), savedChannels())
        // With substring = false, an empty expected text matches only a field whose text is
        // exactly empty, so both fields were cleared after adding.
        field("اسم القناة").assertTextContains("", substring = false)
        field("رابط القناة").assertTextContains("", substring = false)
        rule.onAllNodesWithContentDescription("تشغيل").assertCountEquals(1)
        rule.onAllNodesWithContentDescription("حذف").assertCountEquals(1)
    }

    /**
     * A name alone leaves the button disabled. A URL that is not a web URL shows the error text
     * and still keeps it disabled.
     */
    @Test
    fun urlThatIsNoWebUrlShowsTheErrorAndDisablesTheButton() {
        val button = rule.onNodeWithText("إضافة القناة")
        field("اسم القناة").performTextInput("Bad")
        button.assertIsNotEnabled()
        field("رابط القناة").performTextInput("not a url")
        rule.onNodeWithText("يرجى إدخال رابط صالح").assertExists()
        button.assertIsNotEnabled()
    }

    @Test
    fun emptyNameDisablesTheButton() {
        // A valid URL shows no error, but the button stays disabled until the name has at least
        // one character.
        field("رابط القناة").performTextInput("https://example.com/a.mp4")
        rule.onNodeWithText("يرجى إدخال رابط صالح").assertDoesNotExist()
        rule.onNodeWithText("إضافة القناة").assertIsNotEnabled()
        field("اسم القناة").performTextInput("A")
        rule.onNodeWithText("إضافة القناة").assertIsEnabled()
    }

    @Test
    fun playOpensThePlayerWithTheChannelUrl() {
        addChannel("Sports", "https://example.com/sports.mp4")
        rule.onNodeWithContentDescription("تشغيل").performClick()
        // Robolectric records started activities instead of launching them, and
        // nextStartedActivity returns the recorded intent.
        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(ComponentName(rule.activity, FullscreenPlayerActivity::class.java), started.component)
        assertEquals("https://example.com/sports.mp4", started.getStringExtra("video_url_extra"))
    }

    @Test
    fun deleteRemovesTheCardAndTheRow() {
        addChannel("Movies", "https://example.com/m.m3u8")
        rule.onNodeWithContentDescription("حذف").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Movies")).fetchSemanticsNodes().isEmpty() }
        assertEquals(emptyList<String>(), savedChannels())
    }

    @Test
    fun menuOpensThePrivacyPolicyWhoseCloseFinishesIt() {
        rule.onNode(hasContentDescription("المزيد من الخيارات")).performClick()
        rule.onNodeWithText("سياسة الخصوصية").performClick()
        // The menu item is gone after the click, so choosing it also closed the menu.
        rule.onNodeWithText("سياسة الخصوصية").assertDoesNotExist()
        val started = shadowOf(rule.activity).nextStartedActivity
        assertEquals(ComponentName(rule.activity, PrivacyPolicyActivity::class.java), started.component)

        // The recorded intent builds the privacy activity, where clicking close must finish it.
        Robolectric.buildActivity(PrivacyPolicyActivity::class.java, started).setup().use { c ->
            c.get().findViewById<Button>(R.id.close_button).performClick()
            assertTrue(c.get().isFinishing)
        }
    }

    /** A new start: the database is closed and the activity made again, so the grid is read anew. */
    private fun restart() {
        closeDatabase()
        rule.activityRule.scenario.recreate()
        rule.waitForIdle()
    }

    /**
     * Waits for the first name, then collects every node whose text equals any given name, in tree
     * order. For example, cards("Alpha", "Beta") returns ["Alpha", "Beta"] when the cards are
     * shown in that order. joinToString flattens each node's list of texts into one string.
     */
    private fun cards(vararg names: String): List<String> {
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(names[0])).fetchSemanticsNodes().isNotEmpty() }
        return rule.onAllNodes(names.map { hasText(it) }.reduce { a, b -> a or b })
            .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() }
    }

    @Test
    fun addedChannelsComeBackInInsertionOrderAfterANewStart() {
        addChannel("Alpha", "https://example.com/a.m3u8")
        addChannel("Beta", "https://example.com/b.m3u8")
        // The restart drops the database instance and recreates the activity, so the cards are
        // read from storage, and their order shows rows come back by insertion.
        restart()
        assertEquals(listOf("Alpha", "Beta"), cards("Alpha", "Beta"))
    }

    @Test
    fun restartLambdasComposeTheCardAndTheFormWithTheirArguments() {
        // plays counts clicks on the play button of the directly composed card.
        var plays = 0
        val channel = Channel(1, "News", "https://example.com/a.m3u8")
        val list = mutableStateListOf(channel)
        val dao = AppDatabase.instance!!.channelDao()
        // The submit action gets empty name and URL states and is never clicked here. It is only
        // needed to build the form.
        val submit = AddChannelClick(mutableStateOf(""), mutableStateOf(""), dao, list)
        // setContent must run on the UI thread. It replaces the screen with just the card and the
        // form.
        rule.runOnUiThread {
            rule.activity.setContent {
                ChannelItemLambda(channel, DeleteChannelAction(dao, channel, list), { plays++ }, 0)
                    .invoke(currentComposer, 0)
                ChannelFormLambda("Kids", "", {}, {}, submit, 0).invoke(currentComposer, 0)
            }
        }
        rule.onNodeWithContentDescription("تشغيل").performClick()
        assertEquals(1, plays)
        // The form received "Kids" as its first argument, so a field showing that text exists.
        field("Kids").assertExists()
        rule.onNodeWithContentDescription("حذف").performClick()
        // The delete action removes the channel from the state list. The check runs on the idle UI
        // thread so it sees the update.
        rule.waitUntil(5_000) { rule.runOnIdle { list.isEmpty() } }
    }
}
