/*
 * RecyclerView adapter for recommendation rows. Each row is inflated from a caller-supplied layout
 * and bound from a CelllistDto. Each holder loads a thumbnail sized to 100dp, shows the first
 * title, hides the second text line, and shows a large age tag for RECOMMENDATION_MOVIE or a small
 * one otherwise. A row click reports the holder's adapter position to the
 * OnPositionChangedListener given to the constructor. The finish type and the click handler are
 * fixed at construction and passed to every holder.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.finish;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase;
import com.quarania.wvuicomponent.util.WDSImagePathBuilder;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.band.TitlelistDto;
import kr.co.garmelix.pooqV2.presentation.util.OnPositionChangedListener;
import kr.co.garmelix.pooqV2.utils.ImageLoadUtils;
import kr.co.garmelix.pooqV2.utils.ImageLoader;

public class RecommendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list whose elements must be CelllistDto, since bind casts each one. A null list counts
     * as empty.
     */
    private List items;
    private Context context;
    private int layoutResId;
    private OnPositionChangedListener clickHandler;
    /**
     * No setter exists in this class, so every holder the adapter creates gets this same value.
     */
    private PlayFinishView.FinishType finishType;

    public RecommendListAdapter(Context context, List items, int layoutResId, PlayFinishView.FinishType finishType, OnPositionChangedListener clickHandler) {
        this.context = context;
        this.items = items;
        this.layoutResId = layoutResId;
        this.finishType = finishType;
        this.clickHandler = clickHandler;
    }

    @Override
    public long getItemId(int position) {
        // Each id is the row's position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so onBindViewHolder never indexes it.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the root's XML layout params while
        // leaving attachment to RecyclerView.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new ItemViewHolder(rootView, finishType, clickHandler);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(context, items.get(position));
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_recommend_list_thumbnail)
        ImageView ivThumbnail;

        @BindView(R.id.iv_recommend_age_tag)
        ImageView ivAgeTag;

        @BindView(R.id.tv_recommend_list_text_1)
        TextView tvText1;

        @BindView(R.id.tv_recommend_list_text_2)
        TextView tvText2;

        private OnPositionChangedListener clickHandler;

        private PlayFinishView.FinishType finishType;

        public ItemViewHolder(View itemView, PlayFinishView.FinishType finishType,OnPositionChangedListener clickHandler) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickHandler = clickHandler;
            this.finishType = finishType;
        }

        /**
         * obj must be a CelllistDto with at least one entry in its title list, because the first
         * entry's text is read unconditionally.
         */
        void bind(Context context, Object obj) {
            CelllistDto item = (CelllistDto) obj;

            // The path is rebuilt on every bind, using the current domain type and a width of
            // 100dp converted to pixels by ImageLoadUtils.dpToPx.
            String thumbnailUrl = new WDSImagePathBuilder()
                    .domainType(new GetCurrentDomainTypeUseCase().execute())
                    .imageUrl(item.getThumbnail())
                    .width(ImageLoadUtils.dpToPx(100))    // 고정값 100dp
                    .buildImagePath(true);

            // The portrait placeholder shows until the thumbnail loads.
            ImageLoader.getInstance().loadImageWithOptions(context, thumbnailUrl, ivThumbnail, R.drawable.thumbnail_placeholder_portrait, 0);
            tvText1.setText(((TitlelistDto) item.getTitlelist().get(0)).getText());

            // Hidden on every bind, so a recycled row never shows the second line.
            tvText2.setVisibility(View.GONE);

            // RECOMMENDATION_MOVIE rows get the large tag, and every other type gets the small
            // one.
            if (finishType.equals(PlayFinishView.FinishType.RECOMMENDATION_MOVIE)) {
                bindAgeTagLarge(ivAgeTag, item.getAge());
            } else {
                bindAgeTagSmall(ivAgeTag, item.getAge());
            }
        }

        @OnClick
        void onItemClicked() {
            // While an adapter update is pending this can be RecyclerView.NO_POSITION (-1). The
            // value is passed on as is.
            int position = getAdapterPosition();
            clickHandler.onPositionChanged(position);
        }
    }


    /**
     * Age codes "21", "19" and "18" all map to the same tag image and make the view visible. Null,
     * empty or any other code hides it; for example, "15" gives GONE.
     */
    public static void bindAgeTagLarge(ImageView imageView, String age) {
        if (TextUtils.isEmpty(age)) {
            imageView.setVisibility(View.GONE);
        } else {
            try {
                switch (age) {
                    case "21":
                    case "19":
                    case "18":
                        imageView.setImageResource(R.drawable.tag_19_l);
                        imageView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        imageView.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same mapping as bindAgeTagLarge; only the drawable differs.
     */
    public static void bindAgeTagSmall(ImageView imageView, String age) {
        if (TextUtils.isEmpty(age)) {
            imageView.setVisibility(View.GONE);
        } else {
            try {
                switch (age) {
                    case "21":
                    case "19":
                    case "18":
                        imageView.setImageResource(R.drawable.tag_19_s);
                        imageView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        imageView.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
