/*
 * Walks registration through LoginRegisterActivity, CountryActivity, PinInputActivity,
 * PersonalInfoNameActivity and ProfilePictureActivity, then checks the account the Server stored.
 * On the country, PIN and name screens next is first pressed with the field empty to see its
 * error. The picture step answers the image picker with a small PNG registered on the shadow
 * content resolver. The second test covers refusals: an already-registered phone, an unreachable
 * check URL and a direct submit with ADMIN's number.
 */
package com.zentelio.topup.auth.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zentelio.topup.AppTest;
import com.zentelio.topup.MainActivity;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.RegistrationConfirmationBottomSheet;
import com.zentelio.topup.extras.SharedPreferenceManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** Registration from LoginRegisterActivity to the main screen, and its refusals. */
public class RegistrationTest extends AppTest {
    @Test
    public void registersEndToEnd() throws Exception {
        fixLocation();
        LoginRegisterActivity start = start(LoginRegisterActivity.class);
        click(start, R.id.registerButton);
        CountryActivity country = next(start, CountryActivity.class);
        click(country, R.id.nextButton);
        assertNotNull(country.phoneInput.getError());
        // Choosing India here is what leads the server to store country India for this account.
        country.countryPicker.setCountryForNameCode("IN");
        type(country, R.id.phoneInput, "01799999999");
        click(country, R.id.nextButton);
        PinInputActivity pin = next(country, PinInputActivity.class);
        assertFalse(country.progressDialog.isShowing());
        click(pin, R.id.nextButton);
        assertNotNull(pin.pinInput.getError());
        type(pin, R.id.pinInput, "2468");
        click(pin, R.id.nextButton);
        PersonalInfoNameActivity name = next(pin, PersonalInfoNameActivity.class);
        click(name, R.id.nextButton);
        assertNotNull(name.firstNameInput.getError());
        type(name, R.id.firstNameInput, "Nadia");
        type(name, R.id.lastNameInput, "Islam");
        click(name, R.id.nextButton);
        ProfilePictureActivity picture = next(name, ProfilePictureActivity.class);
        // Submit stays disabled until the terms text is tapped.
        assertFalse(picture.submitButton.isEnabled());
        click(picture, R.id.termsText);
        assertTrue(picture.submitButton.isEnabled());

        click(picture, R.id.profileImage);
        ShadowActivity.IntentForResult pick = shadowOf(picture).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        // Takes the same picker intent off the plain started-activities queue, so it is not read
        // later as the next screen.
        shadowOf(picture).getNextStartedActivity(); // the picker, also listed among started activities
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 RGB PNG written in memory is served for the content URI, so the activity reads
        // and encodes a real image.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(picture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Both fields are filled asynchronously after the pick, so the test waits for both before
        // submitting.
        waitFor(() -> picture.encodedImage != null && picture.location != null);
        click(picture, R.id.submitButton);
        waitFor(() -> picture.getSupportFragmentManager().findFragmentByTag("registration") != null);
        RegistrationConfirmationBottomSheet sheet = (RegistrationConfirmationBottomSheet) picture.getSupportFragmentManager().findFragmentByTag("registration");
        waitFor(() -> sheet.getView() != null);
        // Confirming in the sheet must finish the picture screen and open MainActivity.
        sheet.requireView().findViewById(R.id.confirmationButton).performClick();
        assertTrue(picture.isFinishing());
        assertEquals(MainActivity.class.getName(), started(picture));

        Map<String, Object> account = Server.account("01799999999");
        assertEquals("Nadia Islam", account.get("name"));
        assertEquals("2468", account.get("pin"));
        assertEquals("India", account.get("country"));
        // The server stores the picture as a PNG under users/, named after the phone number.
        assertEquals("users/01799999999.png", account.get("image"));
        assertEquals(picture.location, account.get("location"));
        // The token saved on the device must be the one the server issued to the new account.
        assertEquals(account.get("token"), new SharedPreferenceManager(app()).getToken());
    }

    @Test
    public void refusesRegisteredPhoneAndReportsFailures() {
        CountryActivity country = start(CountryActivity.class);
        type(country, R.id.phoneInput, ADMIN);
        click(country, R.id.nextButton);
        waitFor(() -> country.phoneInput.getError() != null);
        assertEquals("This number is already registered", country.phoneInput.getError().toString());
        assertFalse(country.progressDialog.isShowing());
        assertNull(shadowOf(country).peekNextStartedActivity());

        // Port 1 on loopback makes the phone check fail, which must end in the network-error toast
        // with the dialog closed.
        country.apiUrl = "http://127.0.0.1:1/api/checkPhone";
        type(country, R.id.phoneInput, "01799999999");
        click(country, R.id.nextButton);
        assertTrue(country.progressDialog.isShowing());
        waitFor(() -> !country.progressDialog.isShowing());
        assertEquals("Network error. Please try again.", ShadowToast.getTextOfLatestToast());

        // Starting ProfilePictureActivity directly with ADMIN's number reaches the server's
        // refusal at submit: back to LoginRegisterActivity with the registered-number toast.
        Intent taken = new Intent(app(), ProfilePictureActivity.class).putExtra("number", ADMIN).putExtra("pin", "1234").putExtra("name", "X Y");
        ProfilePictureActivity picture = start(ProfilePictureActivity.class, taken);
        click(picture, R.id.termsText);
        click(picture, R.id.submitButton);
        assertEquals(LoginRegisterActivity.class.getName(), started(picture));
        assertEquals("This number is already registered", ShadowToast.getTextOfLatestToast());
    }
}
