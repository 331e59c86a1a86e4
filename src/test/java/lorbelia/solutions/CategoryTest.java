/*
 * Walks the category screens in order: home drawer list, subcategories, child categories, that
 * category's products, then product detail. Each step clicks an item, takes the intent the screen
 * started and launches the next screen with it through start, so every extra is carried along. A
 * second test covers a category with no products and answers that are not JSON.
 */
package lorbelia.solutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import lorbelia.solutions.Singleton.Constants;
import lorbelia.solutions.models.PrefUtils;

/** Category browsing from the drawer down to a category's products. */
public class CategoryTest extends ShopTest {

    /**
     * Builds a fresh item view (no recycled view) straight from the adapter and casts it to
     * TextView. This only works while each grid item's root view is itself a TextView.
     */
    private static String textAt(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid)).getText().toString();
    }

    /**
     * The click passes a null view, so the screens' item listeners may rely only on the position
     * and id. Returns the intent the click started, or null if the click started nothing.
     */
    private static Intent pick(Activity screen, int gridId, int position) {
        GridView grid = screen.findViewById(gridId);
        grid.performItemClick(null, position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void categoryLeadsThroughSubAndChildCategoriesToItsProducts() throws Exception {
        NavigationActivity home = HomeTest.openHome();
        ListView categories = home.findViewById(R.id.cat_listview);
        categories.performItemClick(null, 0, 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), next.getComponent().getClassName());

        // Launching with the intent the home screen started hands the subcategory screen the
        // extras that identify the chosen category.
        SubCategoryActivity sub = start(SubCategoryActivity.class, next);
        assertEquals("Clothing", textAt((GridView) sub.findViewById(R.id.subCategryList), 0));
        next = pick(sub, R.id.subCategryList, 0);

        ChildOfSubCategoryActivity child = start(ChildOfSubCategoryActivity.class, next);
        GridView children = child.findViewById(R.id.subCategryList);
        assertEquals(2, children.getAdapter().getCount());
        assertEquals("Shirts", textAt(children, 0));
        next = pick(child, R.id.subCategryList, 0);

        CategoryWiseProductActivity products = start(CategoryWiseProductActivity.class, next);
        GridView list = products.findViewById(R.id.productList);
        // The product grid's adapter is set only once the answer arrives, so the test waits for it
        // before counting. The first page holds 4 products.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        // One more product loads here, making 5 in all. With nothing left to load, the button
        // hides.
        products.findViewById(R.id.loadmore).performClick();
        waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals(View.GONE, products.findViewById(R.id.loadmore).getVisibility());

        // Position 4 is the fifth product. Its id "5" is stored before detail opens, and "from"
        // tells detail which screen opened it.
        next = pick(products, R.id.productList, 4);
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Constants.ACTIVITY_SUB_CAT, next.getIntExtra("from", 0));
        assertEquals("5", PrefUtils.getePro_ID(products));
    }

    @Test
    public void categoryWithoutProductsShowsItsNoteAndAnUnreadableAnswerLeavesTheListAlone() throws Exception {
        NavigationActivity home = HomeTest.openHome();
        ListView categories = home.findViewById(R.id.cat_listview);
        categories.performItemClick(null, 1, 1);
        Intent next = shadowOf(home).getNextStartedActivity();
        next = pick(start(SubCategoryActivity.class, next), R.id.subCategryList, 0);
        // The second child category (position 1) has no products. Its screen shows the empty note
        // and never shows "load more".
        next = pick(start(ChildOfSubCategoryActivity.class, next), R.id.subCategryList, 1);

        CategoryWiseProductActivity products = start(CategoryWiseProductActivity.class, next);
        waitFor(() -> products.findViewById(R.id.emptyElement).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, products.findViewById(R.id.loadmore).getVisibility());

        // From here every answer is the error page. A new product screen then ends with no adapter
        // at all: the unreadable answer is dropped and no empty list is built.
        answerWithErrorPage();
        CategoryWiseProductActivity unread = start(CategoryWiseProductActivity.class, next);
        waitForErrorPages(1);
        assertNull(((GridView) unread.findViewById(R.id.productList)).getAdapter());
    }
}
