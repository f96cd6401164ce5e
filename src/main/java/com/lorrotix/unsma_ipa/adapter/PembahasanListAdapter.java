/*
 * Feeds a list widget with numbered discussion entries. The host hands in the entries through
 * setPembahasanList and a tap callback through setOnImageDialogListener, and the list must be set
 * before the widget calls getCount or getView, since both read it directly. For each row, getView
 * inflates or reuses a view and shows the entry's asset image only when it has a name. It then
 * renders the HTML body and passes the image name to the callback when the picture is tapped.
 */
package com.lorrotix.unsma_ipa.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotix.unsma_ipa.R;
import com.lorrotix.unsma_ipa.helper.FileHelper;
import com.lorrotix.unsma_ipa.model.Pembahasan;

import java.util.List;

public class PembahasanListAdapter extends BaseAdapter {

    /**
     * Used for the system inflater service and for the application context that asset images are
     * loaded with.
     */
    private Activity activity;
    private LayoutInflater inflater;
    private List<Pembahasan> pembahasanList;
    private OnImageDialogListener onImageDialogListener;

    public PembahasanListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setPembahasanList(List<Pembahasan> pembahasanList) {
        this.pembahasanList = pembahasanList;
    }

    public void setOnImageDialogListener(OnImageDialogListener onClickListener){
        onImageDialogListener = onClickListener;
    }

    public interface OnImageDialogListener {
        /**
         * Receives the asset image name of the row whose picture was tapped.
         */
        void OnClick(String image);
    }

    @Override
    public int getCount() {
        return pembahasanList.size();
    }

    @Override
    public Pembahasan getItem(int i) {
        return pembahasanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // order is unchanged.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Fetched on the first row and reused for every later row.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled row is reused as it is, and every child below is set again, so content from
        // an earlier position does not remain.
        if (view == null)
            view = inflater.inflate(R.layout.list_item_pembahasan, null);

        TextView nomorTxt = view.findViewById(R.id.nomorPembahasan);
        ImageView imgPembahasan = view.findViewById(R.id.imgPembahasan);
        TextView isi = view.findViewById(R.id.pembahasan);

        // Keeping the image and text unfocusable lets the row itself still receive list item
        // clicks.
        imgPembahasan.setFocusable(false);
        isi.setFocusable(false);

        final Pembahasan pembahasan = pembahasanList.get(position);

        // A null or empty image name hides the picture with GONE, so it takes no space; otherwise
        // the image is loaded from assets by that name.
        if (TextUtils.isEmpty(pembahasan.getGambar())){
            imgPembahasan.setVisibility(View.GONE);
        } else {
            imgPembahasan.setVisibility(View.VISIBLE);
            imgPembahasan.setImageDrawable(FileHelper.imageFromAssets(activity.getApplicationContext(), pembahasan.getGambar()));
        }

        // Positions start at zero, so the first row shows "1. ".
        int number = position + 1;

        nomorTxt.setText(Html.fromHtml(number + ". "));
        // The leading break is removed before HTML parsing, so the body does not open with an
        // empty line.
        isi.setText(Html.fromHtml(stringReplaceBr(pembahasan.getIsi())));

        imgPembahasan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onImageDialogListener.OnClick(pembahasan.getGambar());
            }
        });

        return view;
    }

    // Drops a leading <br> tag from the text
    public String stringReplaceBr(String s){

        // The length must exceed 4, so "<br>Hi" gives "Hi", while a string that is exactly "<br>"
        // or starts with "<BR>" is returned unchanged.
        if (s.length() > 4 && s.substring(0 ,4).equals("<br>")){
            return s.substring(4);
        }

        return s;
    }
}
