package com.britevio.design.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britevio.design.R;
import com.britevio.design.data.system.dto.Contact;

/**
 * Shows a contact's picture: the photo when it has one, else the first letter of its name on a
 * circle, else a generic person.
 */
public class ContactUtils {

    public static void setContactPhoto(ImageView image, TextView letter, Contact contact) {
        final String name = contact.getName();
        if (contact.photoUri != null) {
            letter.setVisibility(View.GONE);
            image.setImageURI(contact.photoUri);
        } else if (name != null && !name.isEmpty()) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(name.substring(0, 1).toUpperCase());
            image.setImageResource(R.drawable.circle);
        } else {
            letter.setVisibility(View.GONE);
            image.setImageResource(R.drawable.circle_person);
        }
    }
}
