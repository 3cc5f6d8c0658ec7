/*
 * Robolectric tests that start the app, take objects from the Koin global container, and check the
 * catalogue, downloads, selections, picture loading and click forwarding. tearDown closes the
 * database and stops Koin, so each test gets a fresh container.
 */
package as2ylum.have7n.shel5te

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import as2ylum.have7n.shel5te.data.Person
import as2ylum.have7n.shel5te.db.AppDatabase
import as2ylum.have7n.shel5te.generated.callback.OnClickListener
import as2ylum.have7n.shel5te.viewmodel.ItemViewModel
import as2ylum.have7n.shel5te.viewmodel.ListViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Polls up to 300 times, idling the paused main looper so that main-thread work such as
     * LiveData delivery runs, then sleeps 10 ms, which gives about three seconds before failing.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        fail("timed out")
    }

    @After
    fun tearDown() {
        // The database is fetched before stopKoin, since get needs a running container.
        get<AppDatabase>().close()
        stopKoin()
    }

    @Test
    fun startsAndWiresKoin() {
        assertTrue(app is BaseApplicationClass)
        // The same instance is returned twice, so Repository is registered as a single instance.
        assertSame(get<Repository>(), get<Repository>())
        assertNotNull(get<ListViewModel>())
        assertNotNull(get<ItemViewModel>())
    }

    @Test
    fun listsTheCatalogueAndFindsOneItem() {
        // This relies on items.json listing Red, Green and Blue in this order.
        assertEquals(listOf("Red", "Green", "Blue"), get<ListViewModel>().items().map { it.name })
        assertEquals(Person("Green", "green.mod", "green.png"), get<Repository>().oneItem("Green"))
    }

    @Test
    fun downloadCopiesTheFileOnceAndFailsForAMissingAsset() = runBlocking {
        val file = app.getExternalFilesDir(null)!!.resolve("red.mod")
        assertTrue(get<ItemViewModel>().downloadFileItem("red.mod"))
        assertArrayEquals(app.assets.open("satiric7/red.mod").readBytes(), file.readBytes())
        file.writeText("kept")
        // The call returns true while the text "kept" survives, showing an existing file is never
        // replaced.
        assertTrue(get<Repository>().downloadFileItem("red.mod", app))
        assertEquals("kept", file.readText())
        // The call runs twice: the failed copy deletes its empty file, so the second attempt fails
        // again instead of returning true.
        repeat(2) { assertFalse(get<Repository>().downloadFileItem("missing.mod", app)) }
    }

    @Test
    fun favouritesAreAddedMatchedAndRemoved() = runBlocking {
        val repo = get<Repository>()
        val (red, green, blue) = repo.items()
        repo.setSelected(true, red)
        repo.setSelected(true, green)
        assertTrue(repo.selected(red) && repo.selected(green))
        assertFalse(repo.selected(blue))
        val live = repo.receiveSelectedFilesAsync()
        // The empty observer keeps the LiveData active, so it loads and updates.
        live.observeForever {}
        waitFor { live.value?.toSet() == setOf(red, green) }
        repo.setSelected(false, red)
        assertFalse(repo.selected(red))
        waitFor { live.value == listOf(green) }
    }

    @Test
    fun pictureIsLoadedAndANullPersonLeavesTheView() {
        val view = ImageView(app)
        setupPicture(view, get<Repository>().oneItem("Blue"))
        waitFor { view.drawable != null }
        val picture = view.drawable as BitmapDrawable
        assertEquals(32, picture.bitmap.width)
        // A null person must leave the earlier drawable in place.
        setupPicture(view, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(picture, view.drawable)
    }

    @Test
    fun clickReachesTheListener() {
        val view = View(app)
        var got: Pair<Int, View>? = null
        // The listener gets the id given at construction, 7, together with the clicked view.
        view.setOnClickListener(OnClickListener({ id, v -> got = id to v }, 7))
        view.performClick()
        assertEquals(7 to view, got)
    }
}
