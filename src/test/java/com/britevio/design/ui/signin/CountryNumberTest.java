/*
 * Checks the country and number fields on the Login screen: searching the country picker, the
 * prefix and example number the chosen country brings, dropping a leading zero from the typed
 * number, countries whose numbers keep it, and the prefix picker for a country with several
 * prefixes. Pickers are driven through the SignIn helpers, and their fragments are found by the
 * tags "country_picker" and "prefix_picker".
 */
package com.britevio.design.ui.signin;

import static com.britevio.design.TestSupport.click;
import static com.britevio.design.ui.signin.SignIn.pick;
import static com.britevio.design.ui.signin.SignIn.pickerList;
import static com.britevio.design.ui.signin.SignIn.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.britevio.design.R;
import com.britevio.design.TestSupport;
import com.britevio.design.ui.LoginActivity;
import com.britevio.design.ui.countrynumber.CountryNumberView;
import com.britevio.design.ui.countrypicker.PickerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryNumberTest {

    @Test
    public void searchedCountryGivesPrefixExampleAndNumberWithoutLeadingZero() {
        TestSupport.backend();
        LoginActivity login = SignIn.openLogin().get();

        click(login.findViewById(R.id.editCountry));
        ListView list = pickerList(login, "country_picker");
        ((EditText) login.getSupportFragmentManager().findFragmentByTag("country_picker").requireView()
                .findViewById(R.id.country_code_picker_search)).setText("GER");
        ListAdapter rows = list.getAdapter();
        // The search text "GER" leaves exactly one row, Germany.
        assertEquals(1, rows.getCount());
        assertEquals("Germany", ((PickerItem) rows.getItem(0)).getTitle());
        list.performItemClick(null, 0, 0);
        // Choosing a row closes the picker; the test waits until its fragment is gone before
        // reading the fields.
        TestSupport.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("country_picker") == null);

        assertEquals("Germany", ((EditText) login.findViewById(R.id.editCountry)).getText().toString());
        assertEquals("+49", ((EditText) login.findViewById(R.id.editCountryCode)).getText().toString());
        assertEquals(string(R.string.example, "15123456789"),
                ((TextView) login.findViewById(R.id.textPhoneExample)).getText().toString());
        EditText phone = login.findViewById(R.id.editPhone);
        phone.setText("015112345678");
        // For Germany the typed "015112345678" is stored without its leading zero as
        // "15112345678".
        assertEquals("15112345678", phone.getText().toString());
    }

    @Test
    public void leadingZeroExceptionsKeepTheZeroAndSeveralPrefixesOfferAPicker() {
        TestSupport.backend();
        LoginActivity login = SignIn.openLogin().get();
        EditText phone = login.findViewById(R.id.editPhone);
        EditText prefix = login.findViewById(R.id.editCountryCode);

        // Italy is among the stand-in's leading-zero countries (they arrive in their own call).
        pick(login, login.findViewById(R.id.editCountry), "country_picker", "Italy");
        // The text is set again until the zero stays, since the list of leading-zero countries
        // arrives later than the country list.
        TestSupport.waitFor(() -> {
            phone.setText("0612345678");
            return phone.getText().toString().equals("0612345678");
        });

        // One prefix: the prefix field opens nothing.
        click(prefix);
        // A country with a single prefix gives the prefix field no picker to open.
        assertNull(login.getSupportFragmentManager().findFragmentByTag("prefix_picker"));

        pick(login, login.findViewById(R.id.editCountry), "country_picker", "Dominican Republic");
        // Switching to the Dominican Republic first shows its prefix +1809.
        assertEquals("+1809", prefix.getText().toString());
        pick(login, prefix, "prefix_picker", "+1829");
        assertEquals("+1829", prefix.getText().toString());
        // The full number joins the chosen prefix's digits, without '+', to the local part, which
        // has lost its zero now that the country changed: 1829 and 612345678 give 1829612345678.
        assertEquals("1829612345678", ((CountryNumberView) login.findViewById(R.id.countryNumber)).getFullPhoneNumber());
    }
}
