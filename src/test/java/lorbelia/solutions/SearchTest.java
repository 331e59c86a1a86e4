/*
 * Drives product search. It loads the suggestion list, picks a suggestion to load its products
 * along with size and colour checkboxes, and applies the checked filters to narrow the grid.
 * Answers that are not JSON must leave whatever is already shown unchanged.
 */
package lorbelia.solutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Test;

import lorbelia.solutions.models.PrefUtils;
import lorbelia.solutions.models.Product_detail;

/** Search: suggestions, the products of a picked suggestion, and the size and colour filters. */
public class SearchTest extends ShopTest {

    /**
     * Finds a filter checkbox by its label. Every child of the filter row is assumed to be a
     * CheckBox, and a missing label fails the test with its name.
     */
    private static CheckBox box(LinearLayout filter, String text) {
        for (int i = 0; i < filter.getChildCount(); i++) {
            CheckBox box = (CheckBox) filter.getChildAt(i);
            if (box.getText().toString().equals(text)) {
                return box;
            }
        }
        throw new AssertionError("no filter " + text);
    }

    @Test
    public void pickedSuggestionListsItsProductsAndTheFiltersNarrowThem() throws Exception {
        SearchProdActivity search = start(SearchProdActivity.class);
        AutoCompleteTextView field = search.findViewById(R.id.autoCompleteSearch);
        waitFor(() -> field.getAdapter() != null);
        // The suggestion list must hold 18 entries once loaded.
        assertEquals(2 + 2 + 4 + 10, field.getAdapter().getCount());

        field.setText("Shirts");
        // Calls the item listener directly with a null parent and view, so the handler must work
        // from the typed text and position alone.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        GridView grid = search.findViewById(R.id.expandable_listview);
        LinearLayout sizes = search.findViewById(R.id.sizeFilter);
        LinearLayout colors = search.findViewById(R.id.colorFilter);
        // The product list and both filter rows fill from the network, so the test waits until the
        // grid exists with 3 sizes and 4 colours.
        waitFor(() -> grid.getAdapter() != null && sizes.getChildCount() == 3 && colors.getChildCount() == 4);
        assertEquals(5, grid.getAdapter().getCount());

        // Checking size S and colour Black, then applying, leaves the single product with id "3".
        box(sizes, "S").setChecked(true);
        box(colors, "Black").setChecked(true);
        click(search, R.id.buttonSet);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals("3", ((Product_detail) grid.getAdapter().getItem(0)).getProduct_id());

        grid.performItemClick(null, 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", PrefUtils.getePro_ID(search));
    }

    @Test
    public void searchKeepsItsListWhenAnswersAreNotJson() throws Exception {
        SearchProdActivity search = start(SearchProdActivity.class);
        AutoCompleteTextView field = search.findViewById(R.id.autoCompleteSearch);
        waitFor(() -> field.getAdapter() != null);
        field.setText("Shirts");
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        GridView grid = search.findViewById(R.id.expandable_listview);
        LinearLayout sizes = search.findViewById(R.id.sizeFilter);
        waitFor(() -> grid.getAdapter() != null && sizes.getChildCount() == 3);

        // The error counter is cumulative. Both the filter request and the repeated suggestion
        // request fail, and the grid still shows its 5 earlier products.
        answerWithErrorPage();
        box(sizes, "S").setChecked(true);
        click(search, R.id.buttonSet);
        waitForErrorPages(1);
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        waitForErrorPages(2);
        assertEquals(5, grid.getAdapter().getCount());

        // A fresh search screen whose suggestion answer is unreadable keeps no suggestion adapter.
        SearchProdActivity unread = start(SearchProdActivity.class);
        waitForErrorPages(3);
        assertNull(((AutoCompleteTextView) unread.findViewById(R.id.autoCompleteSearch)).getAdapter());
    }
}
