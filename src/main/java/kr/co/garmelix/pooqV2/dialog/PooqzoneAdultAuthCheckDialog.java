/*
 * Asks for a code split across four text boxes and checks it with the server. While the user
 * types, each box shows its filled circle when it has text and moves focus on to the next empty
 * box. A delete key in an empty box moves focus back. Confirm checks that no box is empty and
 * joins the four texts. It sends them through ApiClient and handles the reply: a "y" result
 * dismisses the dialog and calls onClickConfirm, another result shows an alert, and a failed or
 * missing response goes to ErrorDialogUtils. Cancel, close and, when cancelable, back all dismiss
 * the dialog and call onDismiss.
 */
package kr.co.garmelix.pooqV2.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.base.BaseDialogFragment;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.network.ApiClient;
import kr.co.garmelix.pooqV2.network.response.NetworkError;
import kr.co.garmelix.pooqV2.remote.model.ResponsePooqzoneAdultAuth;
import kr.co.garmelix.pooqV2.utils.ErrorDialogUtils;

/**
 * The lint check is silenced because the class has only argument-taking constructors, which the
 * framework cannot call when it recreates a fragment on its own.
 */
@SuppressLint("ValidFragment")

public class PooqzoneAdultAuthCheckDialog extends BaseDialogFragment {

	private View rootView;
	private Unbinder unbinder;

	@BindView(R.id.circle_adult_code_1)
	View viewCircleCode1;

	@BindView(R.id.et_adult_code_1)
	EditText etCode1;

	@BindView(R.id.circle_adult_code_2)
	View viewCircleCode2;

	@BindView(R.id.et_adult_code_2)
	EditText etCode2;

	@BindView(R.id.circle_adult_code_3)
	View viewCircleCode3;

	@BindView(R.id.et_adult_code_3)
	EditText etCode3;

	@BindView(R.id.circle_adult_code_4)
	View viewCircleCode4;

	@BindView(R.id.et_adult_code_4)
	EditText etCode4;

	/**
	 * Set only through the constructors, which are the only place a listener comes from.
	 */
	private AdultAuthListener listener;

	/**
	 * isCancel sets cancelable, which also decides whether back closes the dialog in
	 * onCreateDialog.
	 */
	public PooqzoneAdultAuthCheckDialog(Activity activity, boolean isCancel, AdultAuthListener listener) {
		super();
		this.listener = listener;
		setCancelable(isCancel);
	}

	/**
	 * Behaves the same as the three-argument constructor.
	 */
	public PooqzoneAdultAuthCheckDialog(Activity activity, boolean isCancel, boolean ignoredFlag, AdultAuthListener listener) {
		super();
		this.listener = listener;
		setCancelable(isCancel);
	}

	/**
	 * Bound to both the cancel and close buttons; dismisses first, then tells the listener.
	 */
	@OnClick(R.id.btn_cancel)
	void onCancelClicked() {
		this.dismiss();

		if(listener != null){
			listener.onDismiss();
		}
	}

	@OnClick(R.id.btn_confirm)
	void onConfirmClicked(){
		submitCode();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance, and with it the constructor-set listener, across activity
		// recreation such as rotation.
		setRetainInstance(true);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// A plain Dialog subclass is used only so back-press handling can be replaced.
		return new Dialog(getActivity(), getTheme()){
			// Back dismisses and calls onDismiss only when built with isCancel true.
			@Override
			public void onBackPressed() {
				if (!PooqzoneAdultAuthCheckDialog.this.isCancelable()) {
					return;
				}
				dismiss();
				if(listener != null){
					listener.onDismiss();
				}
			}
		};
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		PooqApplication appData = (PooqApplication) getActivity().getApplication();
		useBaseLayout = false;

		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated with no parent, so the layout's root size attributes do not get parent layout
		// params.
		this.rootView = inflater.inflate(R.layout.dialog_pooqzone_audult_auth, null, false);
		this.unbinder = ButterKnife.bind(this, rootView);

		// initLayout needs the fields that bind just filled in.
		initLayout();
		return this.rootView;
	}

	/**
	 * Boxes are checked in order, and the first empty one gets a toast and focus before anything
	 * is sent. For example, with boxes "1", "", "3", "" the toast shows and box 2 gets focus. With
	 * "1", "2", "3", "4" the code sent is "1234".
	 */
	private void submitCode() {
		if(etCode1.length() < 1){
			Toast.makeText(this.getContext(), getContext().getString(R.string.input_all_number), Toast.LENGTH_SHORT).show();
			etCode1.requestFocus();
			return;
		}

		if(etCode2.length() < 1){
			Toast.makeText(this.getContext(), getContext().getString(R.string.input_all_number), Toast.LENGTH_SHORT).show();
			etCode2.requestFocus();
			return;
		}

		if(etCode3.length() < 1){
			Toast.makeText(this.getContext(), getContext().getString(R.string.input_all_number), Toast.LENGTH_SHORT).show();
			etCode3.requestFocus();
			return;
		}

		if(etCode4.length() < 1){
			Toast.makeText(this.getContext(), getContext().getString(R.string.input_all_number), Toast.LENGTH_SHORT).show();
			etCode4.requestFocus();
			return;
		}

		final String code = etCode1.getText().toString() + etCode2.getText().toString() + etCode3.getText().toString() + etCode4.getText().toString();



		// The request is asynchronous, so the result arrives in the callback, possibly after the
		// user has left the dialog.
		ApiClient.getInstance(getContext()).requestPooqZoneAdultAuth(code,  new ApiClient.ApiCallback<ResponsePooqzoneAdultAuth>() {
			@Override
			public void OnNetworkResult(NetworkError error, ResponsePooqzoneAdultAuth response) {
				// A reply that comes after the dialog was closed and detached is dropped.
				if (getContext() == null) return;

				if(response != null && response.isSuccess()) {
					// The match is exact and case-sensitive, so only lowercase "y" counts as
					// passed.
					if(response.getAdultcertification().equals("y")) {
						dismiss();
						listener.onClickConfirm();
					}else{
						AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

						// The alert cannot be closed by back or an outside tap, only by its OK
						// button. The code dialog stays open underneath for another try.
						builder.setMessage(getResources().getString(R.string.adult_code_invalidate)).setCancelable(false)
								.setPositiveButton(getResources().getString(R.string.str_ok), new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
										try{
											dialog.dismiss();
										}catch (Exception e){
											e.printStackTrace();
										}
									}
								});
						AlertDialog alert = builder.create();

						alert.show();

					}
				}else{

					// Covers both a null response and one that is not marked successful; the
					// response, possibly null, is passed on as is.
					ErrorDialogUtils.show(PooqzoneAdultAuthCheckDialog.this.getContext(), response, false);
				}
			}


		});
	}

	private void initLayout(){

		etCode1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Focus moves on only if the next box is empty, so retyping box 1 does not jump
				// over a box already filled.
				if (etCode1.getText().length() > 0 && etCode2.getText().length() < 1) {
					etCode2.requestFocus();
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// The circle mirrors whether the box holds text, as a filled marker.
				if (etCode1.getText().length() > 0) {
					viewCircleCode1.setVisibility(View.VISIBLE);
				} else {
					viewCircleCode1.setVisibility(View.INVISIBLE);
				}
			}
		});

		etCode2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (etCode2.getText().length() > 0 && etCode3.getText().length() < 1) {
					etCode3.requestFocus();
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (etCode2.getText().length() > 0) {
					viewCircleCode2.setVisibility(View.VISIBLE);
				} else {
					viewCircleCode2.setVisibility(View.INVISIBLE);
				}
			}
		});

		etCode2.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Acts on key release only. In an empty box this sends focus back one box, so
				// deleting walks backward. Box 1 has no such listener.
				if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

					if (etCode2.getText().length() == 0) {
						etCode1.requestFocus();
					}
				}
				// Returning false leaves the key to the EditText's own handling.
				return false;
			}
		});

		etCode3.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (etCode3.getText().length() > 0) {
					viewCircleCode3.setVisibility(View.VISIBLE);
				} else {
					viewCircleCode3.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

				if (etCode3.getText().length() > 0 && etCode4.getText().length() < 1) {
					etCode4.requestFocus();
				}
			}
		});

		etCode3.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

					if (etCode3.getText().length() == 0) {
						etCode2.requestFocus();
					}
				}
				return false;
			}
		});

		etCode4.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				if (etCode4.getText().length() > 0) {
					viewCircleCode4.setVisibility(View.VISIBLE);
				} else {
					viewCircleCode4.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Unlike the other boxes, filling box 4 wraps focus to box 1 when that one is
				// still empty.
				if (etCode4.getText().length() > 0 && etCode1.getText().length() < 1) {
					etCode1.requestFocus();
				}
			}
		});

		etCode4.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

					if (etCode4.getText().length() == 0) {
						etCode3.requestFocus();
					}
				}
				return false;
			}
		});
	}


	public interface AdultAuthListener {
		void onClickConfirm();

		void onDismiss();
	}


	/**
	 * Builds the dialog and shows it through the base class show(activity), returning its result.
	 */
	public static BaseDialogFragment show(Activity activity, boolean isCancel, AdultAuthListener list){
		return new PooqzoneAdultAuthCheckDialog(activity, isCancel, list).show(activity);
	}

	public static BaseDialogFragment show(Activity activity, boolean isCancel, boolean ignoredFlag, AdultAuthListener list){
		return new PooqzoneAdultAuthCheckDialog(activity, isCancel, ignoredFlag, list).show(activity);
	}
}
