/*
 * Copies two BaseballScoreDto values into the scoreboard's text views. mapBindings fills 22 slots:
 * the root at 0, the fourteen text views with binding expressions at 1 to 14, and the seven
 * id-only views at 15 to 21. Each setter stores its DTO, ORs in its own dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits under the lock and rewrites only the top
 * row (bit 0x1) or the bottom row (bit 0x2). invalidateAll sets 0x4, which both row masks include,
 * so both rows are rewritten.
 */
package com.evtavik.symbiote.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavik.symbiote.BR;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.baseball.data.dto.BaseballScoreDto;

public class LayoutBaseballScoreboardViewBindingImpl extends LayoutBaseballScoreboardViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without binding expressions are listed here, in slots 15 to 21; mapBindings
        // fills slots 1 to 14 for the bound text views.
        sViewsWithIds.put(R.id.iv_baseball_left_team_logo, 15);
        sViewsWithIds.put(R.id.ll_team_name_container, 16);
        sViewsWithIds.put(R.id.ll_summary_container, 17);
        sViewsWithIds.put(R.id.rv_score_board, 18);
        sViewsWithIds.put(R.id.left_scroll_enable_indicator, 19);
        sViewsWithIds.put(R.id.right_scroll_enable_indicator, 20);
        sViewsWithIds.put(R.id.iv_baseball_right_team_logo, 21);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public LayoutBaseballScoreboardViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 22 slots: the root, fourteen bound text views and seven id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LayoutBaseballScoreboardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order: bindings[1] becomes
        // tvBaseballLeftTeamName and bindings[2] tvBaseballLeftTeamScore.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each bound text view has its tag cleared after mapBindings has matched it, as the root
        // is above.
        this.tvBaseballLeftTeamName.setTag(null);
        this.tvBaseballLeftTeamScore.setTag(null);
        this.tvBaseballRightTeamName.setTag(null);
        this.tvBaseballRightTeamScore.setTag(null);
        this.tvBottomTeamB.setTag(null);
        this.tvBottomTeamE.setTag(null);
        this.tvBottomTeamH.setTag(null);
        this.tvBottomTeamName.setTag(null);
        this.tvBottomTeamR.setTag(null);
        this.tvTopTeamB.setTag(null);
        this.tvTopTeamE.setTag(null);
        this.tvTopTeamH.setTag(null);
        this.tvTopTeamName.setTag(null);
        this.tvTopTeamR.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2 in the mapping below; it falls inside both 0x5 and 0x6, so one
                // call marks both rows.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false; a value that is not a BaseballScoreDto throws
        // ClassCastException at the cast.
        if (BR.scoreOfTop == variableId) {
            setScoreOfTop((BaseballScoreDto) variable);
        }
        else if (BR.scoreOfBottom == variableId) {
            setScoreOfBottom((BaseballScoreDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the bit is set, so a bind that sees 0x1 also sees the new DTO;
     * several setter calls before the rebind runs are handled by one executeBindings pass.
     */
    public void setScoreOfTop(BaseballScoreDto ScoreOfTop) {
        this.mScoreOfTop = ScoreOfTop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.scoreOfTop);
        super.requestRebind();
    }
    public void setScoreOfBottom(BaseballScoreDto ScoreOfBottom) {
        this.mScoreOfBottom = ScoreOfBottom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.scoreOfBottom);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter called during this pass sets
        // its bit again and leads to another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null DTO the row's strings stay null, so that row's text views are set to empty
        // text.
        BaseballScoreDto scoreOfTop = mScoreOfTop;
        BaseballScoreDto scoreOfBottom = mScoreOfBottom;
        String teamName = null;
        String hits = null;
        String baseOnBalls = null;
        String result = null;
        String errors = null;
        String result1 = null;
        String teamName1 = null;
        String baseOnBalls1 = null;
        String hits1 = null;
        String errors1 = null;

        // 0x5 matches scoreOfTop or invalidateAll. After only setScoreOfBottom, flags are 0x2: 0x2
        // & 0x5 = 0 skips the top row, 0x2 & 0x6 = 2 rewrites the bottom row.
        if ((dirtyFlags & 0x5L) != 0) {


                if (scoreOfTop != null) {
                    // read scoreOfTop.teamName
                    teamName = scoreOfTop.teamName;
                    // read scoreOfTop.hits
                    hits = scoreOfTop.hits;
                    // read scoreOfTop.baseOnBalls
                    baseOnBalls = scoreOfTop.baseOnBalls;
                    // read scoreOfTop.result
                    result = scoreOfTop.result;
                    // read scoreOfTop.errors
                    errors = scoreOfTop.errors;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                if (scoreOfBottom != null) {
                    // read scoreOfBottom.result
                    result1 = scoreOfBottom.result;
                    // read scoreOfBottom.teamName
                    teamName1 = scoreOfBottom.teamName;
                    // read scoreOfBottom.baseOnBalls
                    baseOnBalls1 = scoreOfBottom.baseOnBalls;
                    // read scoreOfBottom.hits
                    hits1 = scoreOfBottom.hits;
                    // read scoreOfBottom.errors
                    errors1 = scoreOfBottom.errors;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // result feeds both the left score and the top row's R column, and teamName both the
            // left name and the top row name.
            TextViewBindingAdapter.setText(this.tvBaseballLeftTeamName, teamName);
            TextViewBindingAdapter.setText(this.tvBaseballLeftTeamScore, result);
            TextViewBindingAdapter.setText(this.tvTopTeamB, baseOnBalls);
            TextViewBindingAdapter.setText(this.tvTopTeamE, errors);
            TextViewBindingAdapter.setText(this.tvTopTeamH, hits);
            TextViewBindingAdapter.setText(this.tvTopTeamName, teamName);
            TextViewBindingAdapter.setText(this.tvTopTeamR, result);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // result1 and teamName1 likewise feed the right score and name and the bottom row's R
            // and name.
            TextViewBindingAdapter.setText(this.tvBaseballRightTeamName, teamName1);
            TextViewBindingAdapter.setText(this.tvBaseballRightTeamScore, result1);
            TextViewBindingAdapter.setText(this.tvBottomTeamB, baseOnBalls1);
            TextViewBindingAdapter.setText(this.tvBottomTeamE, errors1);
            TextViewBindingAdapter.setText(this.tvBottomTeamH, hits1);
            TextViewBindingAdapter.setText(this.tvBottomTeamName, teamName1);
            TextViewBindingAdapter.setText(this.tvBottomTeamR, result1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scoreOfTop
        flag 1 (0x2L): scoreOfBottom
        flag 2 (0x4L): null
    flag mapping end*/
}
