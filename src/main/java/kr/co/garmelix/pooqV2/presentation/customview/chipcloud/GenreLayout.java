/*
 * A flow layout that fills itself with clickable, underlined "#"-prefixed text views built from a
 * list of strings, with a comma view between entries. populateGenres inflates one view per
 * non-empty entry, tags it with its index in the list and forwards clicks to the caller's
 * listener. The flow layout reads its spacing and gravity from the overridden getters.
 */
package kr.co.garmelix.pooqV2.presentation.customview.chipcloud;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;

public class GenreLayout extends FlowLayout {

    /**
     * Starts as LEFT; getGravity hands whatever setGravity last stored to the flow layout.
     */
    private Gravity gravity = Gravity.LEFT;
    private Context context;

    public GenreLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getVerticalSpacing() {
        return 10;
    }

    @Override
    protected int getMinimumHorizontalSpacing() {
        return 0;
    }

    @Override
    protected Gravity getGravity() {
        return gravity;
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    /**
     * Each element must be a non-null String, because the cast fails on any other type and a null
     * fails at isEmpty.
     */
    public void populateGenres(ArrayList genres, LayoutInflater inflater, final OnClickListener listener) {
        for (int i = 0; i < genres.size(); i++) {
            final String genre = (String) genres.get(i);
            // Empty entries add neither a text view nor a comma, but i still advances, so later
            // tags keep their original positions.
            if (genre.isEmpty()) continue;

            TextView tvPage;
            tvPage = (TextView) inflater.inflate(R.layout.actor_text, this, false);
            tvPage.setText("#" + genre);
            tvPage.setPaintFlags(tvPage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The tag is the index into genres, so the listener can find the entry for the clicked
            // view.
            tvPage.setTag(i);
            tvPage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
            addView(tvPage);

            // For ["A","B"] this adds #A, then a comma, then #B.
            if (i < genres.size() - 1) { // 마지막은 콤마가 없음
                TextView comma;
                comma = (TextView) inflater.inflate(R.layout.comma_text, this, false);
                addView(comma);
            }
        }
    }
}
