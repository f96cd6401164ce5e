/*
 * Shows a full-screen banner dialog with no title. Tapping the banner image closes it, and the
 * button opens a fixed web page through an ACTION_VIEW intent handled outside the app. newInstance
 * attaches an empty argument bundle, and onCreateView wires every view and listener.
 */
package com.lorrotix.unsma_ipa.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.lorrotix.unsma_ipa.R;

public class AdvertisingDialog extends BaseDialog {
    private ImageView image;
    private Button btnLink;

    public static AdvertisingDialog newInstance(){
        Bundle args = new Bundle();
        AdvertisingDialog fragment = new AdvertisingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the XML root's layout params are not applied, and the
        // window size is set explicitly below instead.
        View rootView = inflater.inflate(R.layout.dialog_advertising, null);
        image = rootView.findViewById(R.id.img_banner);
        btnLink = rootView.findViewById(R.id.btnLink);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertisingDialog.this.dismiss();
            }
        });

        // Removes the title bar and stretches the dialog window to fill the screen in both
        // directions.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(16384));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        btnLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here, so it is still open when the user comes back
                // from the page.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://www.publisher.example/"));
                startActivity(i);
            }
        });

        return rootView;
    }

}
