/*
 * Shows one asset image in a dialog, and a tap on the image dismisses it. The file name travels in
 * the argument bundle set by newInstance, so it survives a re-creation. onCreateView loads the
 * image from that name through FileHelper.imageFromAssets.
 */
package com.lorrotix.unsma_ipa.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.lorrotix.unsma_ipa.R;
import com.lorrotix.unsma_ipa.helper.FileHelper;

/**
 * Shows one image from assets/img large. Tapping it closes the dialog.
 */
public class ImageViewDialog extends BaseDialog {
    private static final String GAMBAR = "gambar";

    /**
     * The name goes in arguments rather than a constructor, because the fragment manager
     * re-creates fragments with the no-argument constructor and restores only their arguments.
     */
    public static ImageViewDialog newInstance(String gambar) {
        Bundle args = new Bundle();
        args.putString(GAMBAR, gambar);
        ImageViewDialog fragment = new ImageViewDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_image_view, container, false);
        ImageView image = rootView.findViewById(R.id.img_view);

        image.setImageDrawable(FileHelper.imageFromAssets(getContext(), getArguments().getString(GAMBAR)));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageViewDialog.this.dismiss();
            }
        });

        // Drops the dialog's title bar so that only the image shows. The dialog object already
        // exists by the time onCreateView runs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return rootView;
    }
}
