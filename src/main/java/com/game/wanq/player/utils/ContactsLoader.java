/*
 * Reads device contacts through the contacts content provider. It lists each raw contact id,
 * queries that contact's data rows, and fills a ContactsInfo with the phone and structured name
 * found there. Any exception, such as a SecurityException from a missing contacts permission,
 * makes the method return null instead of a list.
 */
package com.game.wanq.player.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.util.Log;

import com.game.wanq.player.model.bean.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactsLoader {

    public static List<ContactsInfo> loadContacts(Context context) {
        try {
            ContentResolver resolver = context.getContentResolver();

            List<ContactsInfo> info = new ArrayList<ContactsInfo>();


            Uri raw_uri = Uri.parse("content://com.android.contacts/raw_contacts");
            // Only the _ID column is requested, and it is read back at index 0.
            Cursor raw_cur = resolver.query(raw_uri, new String[]{ContactsContract.Contacts.Data._ID}, null,
                    null, null);
            while (raw_cur.moveToNext()) {
                int _id = raw_cur.getInt(0);
                ContactsInfo contacts = new ContactsInfo();
                Uri data_uri = Uri.parse("content://com.android.contacts/raw_contacts/" + _id + "/data");
                // The projection order fixes the indexes read below: 0 is DATA1 and 1 is MIMETYPE.
                Cursor data_cur = resolver.query(data_uri, new String[]{ContactsContract.Contacts.Data.DATA1, ContactsContract.Contacts.Data.MIMETYPE},
                        null, null, null);
                while (data_cur.moveToNext()) {
                    String data1 = data_cur.getString(0);
                    String mimetype = data_cur.getString(1);
                    // When a contact has several phone rows, each overwrites the previous one, so
                    // only the last is kept; names behave the same way.
                    if (Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {
                        contacts.phone = data1;
                        Log.i("6188", contacts.phone + "---data1-->>" + data1);
                    } else if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype)) {
                        contacts.name = data1;
                        Log.i("6188", contacts.name + "---data1-->>" + data1);
                    }
                }
                // Each data cursor is closed before moving on to the next raw contact.
                data_cur.close();
                // Contacts without a structured name are dropped even if they have a phone.
                if (contacts.name != null) {
                    info.add(contacts);
                }
            }
            raw_cur.close();
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
