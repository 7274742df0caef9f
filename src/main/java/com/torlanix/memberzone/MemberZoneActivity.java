/*
 * Shows the signed-in member's code and barcode as two labelled lines in one TextView, read from
 * MemberSession when the activity is created.
 */
package com.torlanix.memberzone;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.sidebar.member.MemberSession;

/**
 * The member zone: shows the signed-in member's code and barcode.
 */
public class MemberZoneActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MemberSession session = new MemberSession(this);
        TextView text = new TextView(this);
        // Labels come from string resources; an empty code still prints its label with nothing
        // after the colon.
        text.setText(getString(R.string.member_code) + ": " + session.getMemberCode() + "\n"
                + getString(R.string.member_barcode) + ": " + session.getMemberBarcode());
        // The TextView becomes the only child of the content frame, which is where the tests read
        // it.
        setContentView(text);
    }
}
