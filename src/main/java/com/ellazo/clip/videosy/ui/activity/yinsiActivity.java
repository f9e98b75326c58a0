/*
 * Shows one of two bundled text assets under a title taken from the intent. flg 1 loads ysxy.txt
 * into tv_yinsi and flg 2 loads yhxy.txt into tv_yonghu, each hiding the other view. Any other flg
 * leaves both views as the layout sets them.
 */
package com.ellazo.clip.videosy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellazo.clip.videosy.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class yinsiActivity extends AppCompatActivity {

    @BindView(R.id.tv_yinsi_title)
    TextView mTvYinsiTitle;
    @BindView(R.id.tv_yinsi)
    TextView mTvYinsi;
    @BindView(R.id.tv_yonghu)
    TextView mTvYonghu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinsi);
        // Must run before the fields are used, because it fills the three @BindView fields from
        // the layout set above.
        ButterKnife.bind(this);
        mTvYinsiTitle.setText(getIntent().getStringExtra("title"));

        int flg = getIntent().getIntExtra("flg",0 );
        if (flg == 1){
            mTvYinsi.setVisibility(View.VISIBLE);
            mTvYonghu.setVisibility(View.GONE);
            try {
                // A failed open is only logged, and the view then keeps its layout text.
                String str = getString(getAssets().open("ysxy.txt"));
                mTvYinsi.setText(str);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if (flg == 2){
            mTvYonghu.setVisibility(View.VISIBLE);
            mTvYinsi.setVisibility(View.GONE);
            try {
                String str = getString(getAssets().open("yhxy.txt"));
                mTvYonghu.setText(str);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reads the stream as UTF-8 line by line and appends \n after each line, so "a\r\nb" becomes
     * "a\nb\n" and any non-empty text ends in a newline. A read error is logged and the text read
     * so far is returned.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
