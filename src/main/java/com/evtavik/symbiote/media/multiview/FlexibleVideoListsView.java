/*
 * Shows a grid of up to twelve selectable video thumbnails, lets the user pick which ones go into
 * a flexible multi-view layout, and numbers the picks in the order they were made. setInformation
 * builds the thumbnail array on its first qualifying call and fills it. Each thumbnail reports
 * taps back through onSingleTapConfirmed, which updates mCheckedLists and then renumbers through
 * setupCheckedNumberLists. mCheckedLists holds the checked positions and mNumberLists maps each
 * position to its pick number; the tap path, the select-all button and the confirm button all
 * share both. The confirm button hands both to the owning fragment's event interface.
 */
package com.evtavik.symbiote.media.multiview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutFlexibleVideoListsViewBinding;
import com.evtavik.symbiote.media.IFlexibleUIEvent;
import com.evtavik.symbiote.media.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FlexibleVideoListsView extends RelativeLayout implements FlexibleSelectView.IFlexibleSelectViewEvent
{
	private static final String TAG = "FlexibleVideoListsView";
	//Custom variables
	private LayoutFlexibleVideoListsViewBinding mBinding;
	/**
	 * Owner callbacks. Null until setFragmentEventListener is called, and while null, taps and the
	 * close and confirm buttons do nothing.
	 */
	private IFlexibleUIEvent.IFragmentEvent mOwnerFragmentEvent;
	/**
	 * Null until setInformation builds it. Once built it always has twelve entries, and slots past
	 * the supplied elements are hidden.
	 */
	private FlexibleSelectView[] mFlexibleSelectViews;
	/**
	 * Positions of the checked thumbnails, in the order the taps checked them.
	 */
	private ArrayList<Integer> mCheckedLists;
	/**
	 * Maps a thumbnail position to its displayed pick number and is rebuilt from the views after
	 * every change. Positions whose number is -1 are left out.
	 */
	private HashMap<Integer, Integer> mNumberLists;

	public FlexibleVideoListsView(Context context, HashMap<Integer, Integer> numberLists)
	{
		super(context);
		// The map is kept by reference, so later clears and puts write into the caller's map.
		mNumberLists = numberLists;
		initializeView(context);
	}

	public FlexibleVideoListsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initializeView(context);
	}

	public FlexibleVideoListsView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initializeView(context);
	}

	/**
	 * Initializes the Checked Lists.
	 */
	private void initializeCheckLists(boolean isChecked)
	{
		if (mCheckedLists == null)
		{
			mCheckedLists = new ArrayList<Integer>();
		}
		mCheckedLists.clear();

		// When checked, every visible thumbnail counts as checked, in position order. Otherwise
		// the list stays empty.
		if (isChecked)
		{
			for (int i = 0; i < mFlexibleSelectViews.length; i++)
			{
				if (mFlexibleSelectViews[i].getVisibility() == VISIBLE)
				{
					mCheckedLists.add(i);
				}
			}
		}
	}

	/**
	 * Initializes the Layout Click Listener.
	 */
	private void initializeLayoutEvent()
	{
		//Background Click Listener.
		mBinding.flexibleUI.setOnClickListener(new View.OnClickListener()
		{
			// An empty handler still makes the background clickable, so taps on it are consumed
			// here rather than passing to views beneath.
			@Override
			public void onClick(View v)
			{
				//Do nothing.
			}
		});

		//Close Button Click Listener.
		mBinding.btnListsClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mOwnerFragmentEvent != null)
				{
					mOwnerFragmentEvent.closeFlexibleVideoLists();
				}
			}
		});

		//Select/Deselect Button Click Listener(Flexible mode).
		mBinding.btnVideoSelectedContainer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Nothing is sent while no thumbnail is checked. The number map goes first, then
				// the checked positions.
				if (mOwnerFragmentEvent != null && mCheckedLists != null && mCheckedLists.size() > 0)
				{
					mOwnerFragmentEvent.setupCheckedListNumber(mNumberLists);
					mOwnerFragmentEvent.requestFlexibleUI(mCheckedLists);
				}
			}
		});

		//All Select/Deselect Button Click Listener(Flexible mode).
		mBinding.btnVideoAllSelectedContainer.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ViewGroup container = mBinding.btnVideoAllSelectedContainer;
				// The container's state is read before it is flipped below. Selected means this
				// tap clears every pick and hides the selection backgrounds; unselected means it
				// checks every thumbnail and shows them.
				int visibility = container.isSelected() ? GONE : VISIBLE;

				for (int i = 0; i < mFlexibleSelectViews.length; i++)
				{
					FlexibleSelectView selectView = mFlexibleSelectViews[i];
					selectView.setCheckSelected(container.isSelected() ? false : true);
					selectView.setTextSelected(container.isSelected() ? false : true);
					selectView.setNumberVisibility(GONE);
					selectView.setSelectBGVisibility(visibility);
					// Pick numbers are reset on every thumbnail, so afterwards either all or none
					// are checked but none carries a number. That -1 is what
					// setupCheckedNumberLists treats as select-all mode.
					selectView.setNumber(-1);
				}
				mNumberLists.clear();
				// Rebuilds the list from the visible thumbnails when selecting all, or empties it
				// when deselecting.
				initializeCheckLists(!container.isSelected());

				// This call and the next both read the old state before the next one flips it, so
				// the two buttons end up equal. The label below then reads the new state.
				mBinding.btnVideoSelectedContainer.setSelected(container.isSelected() ? false : true);
				mBinding.btnVideoAllSelectedContainer.setSelected(container.isSelected() ? false : true);
				// After the flip, an unselected container shows the select-all text and a selected
				// one shows the deselect-all text.
				mBinding.btnAllVideoSelected.setText(container.isSelected() ? R.string.flexible_video_deselected_all : R.string.flexible_video_selected_all);
			}
		});
	}

	/**
	 * Initializes UI.
	 */
	private void initializeView(Context context)
	{
		Log.d(TAG, "FlexibleSelectView initializeView");
		// Only the numberLists constructor sets the map beforehand. The XML constructors get a
		// fresh empty map here.
		if (mNumberLists == null)
		{
			mNumberLists = new HashMap<Integer, Integer>();
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		// Attaches the inflated layout to this view as its child.
		mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_flexible_video_lists_view, this, true);
	}

	/**
	 * Returns whether the device is a Galaxy Fold model.
	 **/
	private boolean isGalaxyFold()
	{
		String device = android.os.Build.MODEL;
		// Only these two exact model strings match. Any other model keeps the default thumbnail
		// sizes.
		if (device.equals("SM-F916N") || device.equals("SM-F926N"))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Setup Checked information.
	 */
	private void setupCheckedNumberLists(int position, boolean isChecked)
	{
		FlexibleSelectView selectView = mFlexibleSelectViews[position];
		// Unchecking renumbers the other thumbnails, while checking just appends a number. In both
		// cases the map is rebuilt from the views at the end.
		if (isChecked == false)
		{
			//Selected flexible number.
			int selectedNumber = mFlexibleSelectViews[position].getNumber();
			int startNumber = 1;

			// Numbered case example: picks 1, 2, 3 sit at positions 0, 1, 2. Unchecking position 1
			// lowers 3 to 2 and clears 2, which leaves the map {0=1, 2=2}.
			for (int i = 0; i < mFlexibleSelectViews.length; i++)
			{
				FlexibleSelectView view = mFlexibleSelectViews[i];
				//Select All mode.
				if (selectedNumber == -1)
				{
					//If a select is different from the change position, set the number order.
					if (i == position)
					{
						view.setNumber(-1);
						view.setNumberVisibility(GONE);
						view.setCheckSelected(false);
						// Switches the numbering offset for every later slot.
						startNumber = 0;
					}
					else if (view.getVisibility() == VISIBLE)
					{
						// Numbers are i + 1 before the cleared slot and i after it, so they stay
						// consecutive. With four visible thumbnails all selected, unchecking
						// position 1 gives 1, -1, 2, 3.
						view.setNumber(startNumber + i);
						view.setNumberVisibility(VISIBLE);
						view.setCheckSelected(true);
					}
				}
				else
				{
					//Set number order.
					if (selectedNumber < view.getNumber())
					{
						//Sort by ascending number order.
						view.setNumber(view.getNumber() - 1);
					}
					else if (selectedNumber == view.getNumber())
					{
						//The view that has been deselected is initialized to -1.
						view.setNumber(-1);
						view.setNumberVisibility(GONE);
					}
				}
			}
		}
		else
		{
			//Selected flexible number.
			selectView.setCheckSelected(true);
			selectView.setNumberVisibility(VISIBLE);
			// The new pick takes the list size, which onSingleTapConfirmed has already grown. With
			// two earlier picks, this one becomes 3.
			selectView.setNumber(mCheckedLists.size());
		}

		//Update mapping table.
		mNumberLists.clear();
		// Rebuilds the map from what each view now shows, so it mirrors the on-screen numbers.
		for (int i = 0; i < mFlexibleSelectViews.length; i++)
		{
			int number = mFlexibleSelectViews[i].getNumber();
			if (number != -1)
			{
				mNumberLists.put(i, number);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// The null guard is needed because the array exists only after setInformation has built
		// it.
		for (int i = 0; mFlexibleSelectViews != null && i < mFlexibleSelectViews.length; i++)
		{
			mFlexibleSelectViews[i].destroy();
		}
	}

	@Override
	public void onSingleTapConfirmed(int position, boolean isChecked)
	{
		if (mOwnerFragmentEvent != null)
		{
			if (isChecked == true)
			{
				mCheckedLists.add(position);
			}
			else
			{
				// Drops the position from the list. The list is updated before renumbering because
				// the checked case numbers by the list's size.
				for (int i = 0; i < mCheckedLists.size(); i++)
				{
					if (mCheckedLists.get(i) == position)
					{
						mCheckedLists.remove(i);
					}
				}
			}

			//Update State(Select/Deselect and All Select/Deselect)
			mBinding.btnVideoSelectedContainer.setSelected(mCheckedLists.size() > 0 ? true : false);
			// Compares against the full twelve-slot array, hidden slots included.
			mBinding.btnVideoAllSelectedContainer.setSelected(mCheckedLists.size() >= mFlexibleSelectViews.length ? true : false);
			mBinding.btnAllVideoSelected.setText(mCheckedLists.size() == mFlexibleSelectViews.length ?
					R.string.flexible_video_deselected_all : R.string.flexible_video_selected_all);
			setupCheckedNumberLists(position, isChecked);
		}
	}

	/****************************************************************************************************
	 * Public methods.
	 ****************************************************************************************************/

	/**
	 * Set the fragment event listener.
	 *
	 * @param eventListener : The event listener.
	 */
	public void setFragmentEventListener(IFlexibleUIEvent.IFragmentEvent eventListener)
	{
		mOwnerFragmentEvent = eventListener;

		// multiViewType 1 shows the lck container and hides the music container. Any other value,
		// or a null listener, does the reverse.
		boolean isBaseBallType = false;
		if (mOwnerFragmentEvent != null && mOwnerFragmentEvent.multiViewType() == 1)
		{
			isBaseBallType = true;
		}

		mBinding.lckContainer.setVisibility(isBaseBallType ? VISIBLE : GONE);
		mBinding.musicContainer.setVisibility(isBaseBallType ? GONE : VISIBLE);

		// Both buttons start out selected.
		mBinding.btnVideoAllSelectedContainer.setSelected(true);
		mBinding.btnVideoSelectedContainer.setSelected(true);
	}

	/**
	 * Set information for Flexible Select View.
	 *
	 * @param uiElements : The thumbnail, title.
	 */
	public void setInformation(HashMap<Integer, FlexibleUIData> uiElements, ArrayList<Integer> checkLists, HashMap<Integer, Integer> numbers)
	{
		//Only supports Multi viewing. FlexibleView is not created, create and initialize it.
		if (mOwnerFragmentEvent != null
				&& (mOwnerFragmentEvent.multiViewType() == 10 || mOwnerFragmentEvent.multiViewType() == 1)
				&& mFlexibleSelectViews == null)
		{
			//Add children flexible-select views.
			if (mOwnerFragmentEvent.multiViewType() == 1)
			{
				// Type 1 uses the named twelve-slot layout and type 10 the numbered one.
				mFlexibleSelectViews = new FlexibleSelectView[]{
						mBinding.thumbnailMain, mBinding.thumbnailMap, mBinding.thumbnailBlueTop, mBinding.thumbnailBlueJgl,
						mBinding.thumbnailBlueMid, mBinding.thumbnailBlueBot, mBinding.thumbnailBlueSpt, mBinding.thumbnailRedTop,
						mBinding.thumbnailRedJgl, mBinding.thumbnailRedMid, mBinding.thumbnailRedBot, mBinding.thumbnailRedSpt
				};
			}
			else
			{
				if (isGalaxyFold())
				{
					// On the two listed models the three thumbnail rows are set to 67 dp high, and
					// each thumbnail further down to 119 dp wide.
					ViewGroup.LayoutParams percentLayoutParams = mBinding.thumbnailTop.getLayoutParams();
					percentLayoutParams.height = CommonUtils.changeDP2Pixel(getContext(), 67);
					mBinding.thumbnailTop.setLayoutParams(percentLayoutParams);

					percentLayoutParams = mBinding.thumbnailMiddle.getLayoutParams();
					percentLayoutParams.height = CommonUtils.changeDP2Pixel(getContext(), 67);
					mBinding.thumbnailMiddle.setLayoutParams(percentLayoutParams);

					percentLayoutParams = mBinding.thumbnailBottom.getLayoutParams();
					percentLayoutParams.height = CommonUtils.changeDP2Pixel(getContext(), 67);
					mBinding.thumbnailBottom.setLayoutParams(percentLayoutParams);
				}
				mFlexibleSelectViews = new FlexibleSelectView[]{
						mBinding.thumbnail1, mBinding.thumbnail2, mBinding.thumbnail3, mBinding.thumbnail4,
						mBinding.thumbnail5, mBinding.thumbnail6, mBinding.thumbnail7, mBinding.thumbnail8,
						mBinding.thumbnail9, mBinding.thumbnail10, mBinding.thumbnail11, mBinding.thumbnail12
				};
			}

			//Set visibility and Add Listener.
			for (int i = 0; i < mFlexibleSelectViews.length; i++)
			{
				// The first uiElements.size() slots are shown and checked, and the rest are
				// hidden. With five elements, slots 0–4 show and 5–11 are GONE.
				int visibility = i < uiElements.size() ? VISIBLE : GONE;
				mFlexibleSelectViews[i].setVisibility(visibility);
				mFlexibleSelectViews[i].setCheckSelected(i < uiElements.size() ? true : false);

				if (isGalaxyFold())
				{
					ViewGroup.LayoutParams flexibleSelectView = mFlexibleSelectViews[i].getLayoutParams();
					flexibleSelectView.width = CommonUtils.changeDP2Pixel(getContext(), 119);
					mFlexibleSelectViews[i].setLayoutParams(flexibleSelectView);
				}
			}

			//Initialize Event Listener.
			initializeLayoutEvent();

			//Initialize Content.
			initializeCheckLists(true);
		}

		//Set content.
		for (int i = 0; i < uiElements.size(); i++)
		{
			// Reads uiElements by the keys 0 to size−1, so the map needs exactly those keys and at
			// most twelve entries. It also needs the array already built, by this call or an
			// earlier one.
			FlexibleSelectView selectView = mFlexibleSelectViews[i];
			selectView.setId(i);
			selectView.setText(uiElements.get(i).text);
			selectView.setTextSelected(true);
			selectView.setImage(uiElements.get(i).bitmap);
			// Taps on this thumbnail come back as onSingleTapConfirmed with its position.
			selectView.setSelectedEventListener(this);

			boolean isBaseBallType = false;
			if (mOwnerFragmentEvent != null && mOwnerFragmentEvent.multiViewType() == 1)
			{
				isBaseBallType = true;
			}

			// Only type 1 with non-empty text gets a team colour: positions 2 to 6 blue, 7 and up
			// red. Positions 0 and 1 keep their default background.
			if (!"".equals(uiElements.get(i).text) && isBaseBallType == true)
			{
				if (i >= 2 && i <= 6)
				{
					selectView.setRectBackground(R.drawable.shape_flexible_blue_team_rect);
				}
				else if (i >= 7)
				{
					selectView.setRectBackground(R.drawable.shape_flexible_red_team_rect);
				}
			}
		}

		// A non-null checkLists replaces the current selection entirely. With null, the existing
		// checks stay.
		if (checkLists != null)
		{
			//Reset the checked flexible views.
			mCheckedLists.clear();
			for (int i = 0; i < mFlexibleSelectViews.length; i++)
			{
				FlexibleSelectView selectView = mFlexibleSelectViews[i];
				selectView.setCheckSelected(false);
				selectView.setTextSelected(false);
			}

			//Apply checked state from outside.
			for (int i = 0; i < checkLists.size(); i++)
			{
				mCheckedLists.add(checkLists.get(i));

				FlexibleSelectView selectView = mFlexibleSelectViews[checkLists.get(i)];
				selectView.setTextSelected(true);

				//If number is invalid, only selectView state is changed.
				if (numbers != null && numbers.size() > 0)
				{
					// With a numbers map, each checked position shows the number stored for it.
					// Without one, the thumbnails are only checked.
					selectView.setCheckSelected(true);
					selectView.setNumberVisibility(VISIBLE);
					selectView.setNumber(numbers.get(checkLists.get(i)));
				}
				else
				{
					selectView.setCheckSelected(true);
				}
			}

			//Update State(Select/Deselect and All Select/Deselect)
			mBinding.btnVideoAllSelectedContainer.setSelected(false);
			mBinding.btnVideoSelectedContainer.setSelected(true);
			mBinding.btnAllVideoSelected.setText(mCheckedLists.size() == mFlexibleSelectViews.length ?
					R.string.flexible_video_deselected_all : R.string.flexible_video_selected_all);
		}
	}
}
