/*
 * Checks how five page-keyed data sources map keys to API requests and pages, and how they and the
 * list screens report failure. pages drives one source through loadInitial and three keyed loads,
 * waiting on the main looper after each, so answers arrive in order. It flattens the ids and keys
 * into one string that is compared with an expected literal. The sources read their filters from
 * properties set on their classes, so those are set before a source is built. The failure tests
 * wrap calls in withApiFailing, which changes the served data only for the block, then watch error
 * LiveData or the toast count.
 */
package com.velvirex.view.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.test.core.app.ApplicationProvider
import com.velvirex.view.R
import com.velvirex.view.TestSupport
import com.velvirex.view.ui.alphabet_category.alpha.AlphabetCategoryActivity
import com.velvirex.view.ui.alphabet_category.classify.ClassifyCategoryActivity
import com.velvirex.view.ui.alphabet_category.classify.ClassifyCategoryDataSource
import com.velvirex.view.ui.classify.ClassifyItemListActivity
import com.velvirex.view.ui.classify.ClassifyItemListDataSource
import com.velvirex.view.ui.item.ItemData
import com.velvirex.view.ui.item.ItemListActivity
import com.velvirex.view.ui.item.ItemListDataSource
import com.velvirex.view.ui.item.ItemListViewModel
import com.velvirex.view.ui.search.SearchDataSource
import com.velvirex.view.ui.search.SearchResultActivity
import com.velvirex.view.ui.user.AlphaCategoryDataSource
import com.velvirex.view.ui.usefulno.viewmodel.GovernmentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The paging rules of the five data sources, a list growing to its second page, the error flags. */
@RunWith(RobolectricTestRunner::class)
class PagingRulesTest {
    /**
     * The API server must be running, with its URL set, before any source or screen makes a
     * request.
     */
    @Before
    fun api() = TestSupport.startApi()

    /** Loads the first page, the page after key 1 and the pages before keys 0 and 3: ids and keys. */
    private fun <T : Any> pages(source: PageKeyedDataSource<Int, T>, id: (T) -> Int): String {
        // answers counts the callbacks received, so each load can wait for its own answer before
        // the next one starts.
        val out = StringBuilder()
        var answers = 0
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(10, false),
            object : PageKeyedDataSource.LoadInitialCallback<Int, T>() {
                // Only the three-argument onResult is expected from these sources; a call to the
                // counted form fails the test.
                override fun onResult(data: List<T>, position: Int, totalCount: Int, previousPageKey: Int?, nextPageKey: Int?) =
                    error("not used")
                override fun onResult(data: List<T>, previousPageKey: Int?, nextPageKey: Int?) {
                    out.append("first ${data.map(id)} $previousPageKey $nextPageKey"); answers++
                }
            })
        TestSupport.waitUntil { answers == 1 }
        // After key 1 asks for the second page; before keys 0 and 3 show how a backward load picks
        // its page and key.
        for ((name, key) in listOf("after" to 1, "before" to 0, "before" to 3)) {
            val callback = object : PageKeyedDataSource.LoadCallback<Int, T>() {
                override fun onResult(data: List<T>, adjacentPageKey: Int?) {
                    out.append("; $name$key ${data.map(id)} $adjacentPageKey"); answers++
                }
            }
            val params = PageKeyedDataSource.LoadParams(key, 10)
            if (name == "after") source.loadAfter(params, callback) else source.loadBefore(params, callback)
            // The target is fixed before waiting because the callback raises answers while the
            // looper runs.
            val expected = answers + 1
            TestSupport.waitUntil { answers == expected }
        }
        return out.toString()
    }

    @Test
    fun pageKeysStartAtZeroStepByOneAndAskFromKeyTimesTenPlusOne() {
        val firstTen = (1..10).toList()
        // Key k asks from item k*10+1: key 0 gives ids 1–10 with next key 1, and after 1 gives
        // 11–13 with next key 2. Before 0 returns the first page again with key 0, and before 3
        // returns key 2's page, empty with key 2, since only 13 companies match.
        val companies = "first $firstTen null 1; after1 [11, 12, 13] 2; before0 $firstTen 0; before3 [] 2"
        // Category 17 with city 0 yields the 13 companies traced above.
        ItemListDataSource.alphaChar = "17"
        ItemListDataSource.cityID = "0"
        assertEquals(companies, pages(ItemListDataSource()) { it.id })
        // A search with name null, category 17 and city 0 must page exactly like the category
        // list.
        SearchDataSource.companyName = "null"
        SearchDataSource.categoryID = "17"
        SearchDataSource.cityID = "0"
        assertEquals(companies, pages(SearchDataSource()) { it.id })
        // The search category is set back to 0 once the search source is done, since these
        // properties are shared by every source built later.
        SearchDataSource.categoryID = "0"
        ClassifyItemListDataSource.alphaChar = "17"
        ClassifyItemListDataSource.cityId = "0"
        assertEquals(companies, pages(ClassifyItemListDataSource()) { it.id })
        // Category group 1 holds five categories on one page, so the load after key 1 is already
        // empty.
        val travel = "[17, 177, 138, 447, 749]"
        ClassifyCategoryDataSource.alphaChar = "1"
        assertEquals("first $travel null 1; after1 [] 2; before0 $travel 0; before3 [] 2",
            pages(ClassifyCategoryDataSource()) { it.id })
        AlphaCategoryDataSource.alphaChar = "C"
        assertEquals("first [177, 211, 223] null 1; after1 [] 2; before0 [177, 211, 223] 0; before3 [] 2",
            pages(AlphaCategoryDataSource()) { it.id })
    }

    @Test
    fun companyListGrowsToItsSecondPage() {
        ItemListDataSource.alphaChar = "17"
        ItemListDataSource.cityID = "0"
        // getData sets up the paged list before observing; the observer keeps the latest PagedList
        // it is given.
        val model = ItemListViewModel().apply { getData() }
        var list: PagedList<ItemData>? = null
        model.itemPagedList.observeForever { list = it }
        TestSupport.waitUntil { list?.size == 10 }
        // Touching row 9, the last one loaded, makes the list fetch the next page, so the size
        // grows from 10 to 13.
        list!!.loadAround(9)
        TestSupport.waitUntil { list!!.size == 13 }
        assertEquals((1..13).toList(), list!!.map { it.id })
    }

    @Test
    fun refusedTokenSetsTheErrorFlag() {
        val model = GovernmentViewModel()
        // Inside the block the server refuses the token, and the wait ends on the first error
        // value posted.
        TestSupport.withApiFailing(refuse = true) {
            model.loadGovernmentData()
            TestSupport.waitUntil { model.errorResponse.value != null }
        }
        // Once the block has restored the data, the flag stays true with no data, and a second
        // load must set it to false and fill the list.
        assertEquals(true, model.errorResponse.value)
        assertNull(model.governmentData.value)
        model.loadGovernmentData()
        TestSupport.waitUntil { model.errorResponse.value == false }
        assertEquals("Ministry of Commerce", model.governmentData.value!![0].name)
    }

    /** A next page that fails or is refused sets the source's error flag (the list can't go on). */
    @Test
    fun failedNextPageSetsTheSourcesErrorFlag() {
        // With false the data file is removed, so the request fails outright; with true the token
        // is refused. Every source must set its flag in both cases.
        for (refuse in listOf(false, true)) TestSupport.withApiFailing(refuse) {
            ItemListDataSource().let { failsAfter(it, it.errorResponse) }
            SearchDataSource().let { failsAfter(it, it.errorResponse) }
            ClassifyItemListDataSource().let { failsAfter(it, it.errorResponse) }
            ClassifyCategoryDataSource().let { failsAfter(it, it.errorResponse) }
            AlphaCategoryDataSource().let { failsAfter(it, it.errorResponse) }
        }
    }

    private fun <T : Any> failsAfter(source: PageKeyedDataSource<Int, T>, error: LiveData<Boolean>) {
        source.loadAfter(PageKeyedDataSource.LoadParams(1, 10), object : PageKeyedDataSource.LoadCallback<Int, T>() {
            // Any page delivered fails the test; only the error flag may answer.
            override fun onResult(data: List<T>, adjacentPageKey: Int?) = error("a page from a failing API")
        })
        TestSupport.waitUntil { error.value == true }
    }

    /** Each paged list screen says so when its first page fails or is refused. */
    @Test
    fun listScreensSayWhenTheirFirstPageCannotLoad() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val starts = listOf(
            Intent(app, ItemListActivity::class.java).putExtra("ID", "17").putExtra("Title", "Air Ticket"),
            Intent(app, ClassifyItemListActivity::class.java).putExtra("ID", "17").putExtra("Title", "Air Ticket"),
            Intent(app, AlphabetCategoryActivity::class.java).putExtra("Alpha", "C"),
            Intent(app, ClassifyCategoryActivity::class.java).putExtra("ID", "1").putExtra("Title", "Travel"),
            Intent(app, SearchResultActivity::class.java).putExtra("Name", "null").putExtra("CategoryId", "17")
                .putExtra("CityId", "0"))
        for (refuse in listOf(false, true)) TestSupport.withApiFailing(refuse) {
            for (start in starts) {
                // Toasts are counted before each start, since an earlier screen in the loop has
                // already shown one.
                val shown = ShadowToast.shownToastCount()
                // The class is read back from each intent's component, so a single loop builds all
                // five screens.
                Robolectric.buildActivity(Class.forName(start.component!!.className).asSubclass(Activity::class.java), start).setup()
                TestSupport.waitUntil { ShadowToast.shownToastCount() > shown }
                // Every screen must show the same load_failed text, whether the request failed
                // outright or was refused.
                assertEquals(app.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast())
            }
        }
    }
}
