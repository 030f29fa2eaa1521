/*
 * Issues the profile REST calls (profile info, profile list, editing a profile's image and name,
 * and the list of selectable profile images) and returns each result through a new
 * MutableLiveData. Each request method first cancels and clears the call of its own kind held in a
 * field, then stores and enqueues a new one, so at most one call per kind is tracked at a time.
 * The ApiCallback outcome is wrapped in the matching response type, built from either the body or
 * the Throwable, and delivered with postValue so it may come from a background thread.
 */
package kr.co.garmelix.pooqV2.data.repository.profile;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.ApiCallback;
import kr.co.garmelix.pooqV2.data.model.ResponseError;
import kr.co.garmelix.pooqV2.data.model.ResponseProfileImageList;
import kr.co.garmelix.pooqV2.data.model.ResponseProfileInfo;
import kr.co.garmelix.pooqV2.data.model.ResponseProfiles;
import kr.co.garmelix.pooqV2.data.model.profile.ProfileEditResponse;
import kr.co.garmelix.pooqV2.data.model.profile.ProfileImageResponse;
import kr.co.garmelix.pooqV2.data.model.profile.ProfileInfoResponse;
import kr.co.garmelix.pooqV2.data.model.profile.ProfilesResponse;

import retrofit2.Call;

public class ProfileRepository {
	/**
	 * One field per request kind, each holding the most recently enqueued call so the matching
	 * cancel method can stop it; the cancel methods reset it to null afterwards.
	 */
	private Call<ResponseProfileInfo> mProfileInfoCall;
	private Call<ResponseProfiles> mProfileListCall;
	private Call<ResponseError> mProfileEditCall;
	private Call<ResponseProfileImageList> mProfileImageListCall;

	/**
	 * Holder idiom: INSTANCE is created the first time getInstance touches this class, and JVM
	 * class initialisation ensures that happens once even across threads.
	 */
	private static class LazyHolder {
		public static final ProfileRepository INSTANCE = new ProfileRepository();
	}

	public static ProfileRepository getInstance() {
		return ProfileRepository.LazyHolder.INSTANCE;
	}

	/**
	 * Does nothing when no edit call is held; otherwise cancels it if it is still live and clears
	 * the field, so a repeated call is a no-op.
	 */
	public void cancelProfileEditCall() {
		if(mProfileEditCall != null) {
			if(!mProfileEditCall.isCanceled()) {
				mProfileEditCall.cancel();
			}

			mProfileEditCall =  null;
		}
	}

	/**
	 * Same cancel-then-clear pattern as cancelProfileEditCall, applied to the image list call; the
	 * next two methods do the same for the info and list calls.
	 */
	public void cancelProfileImageListCall() {
		if(mProfileImageListCall != null) {
			if(!mProfileImageListCall.isCanceled()) {
				mProfileImageListCall.cancel();
			}

			mProfileImageListCall =  null;
		}
	}

	public void cancelProfileInfoCall() {
		if(mProfileInfoCall != null) {
			if(!mProfileInfoCall.isCanceled()) {
				mProfileInfoCall.cancel();
			}

			mProfileInfoCall =  null;
		}
	}

	public void cancelProfileListCall() {
		if(mProfileListCall != null) {
			if(!mProfileListCall.isCanceled()) {
				mProfileListCall.cancel();
			}

			mProfileListCall =  null;
		}
	}

	public MutableLiveData<ProfileEditResponse> requestEditProfileInfo(String profileId, String imgId, String editProfileName) {
		MutableLiveData<ProfileEditResponse> profileEditLiveData = new MutableLiveData<>();

		// Any edit still in flight is cancelled before the new one starts, so only the latest edit
		// is tracked in mProfileEditCall.
		cancelProfileEditCall();

		JsonObject editProfileInfoRequestJson = new JsonObject();

		// Each property is added only when its value is non-empty, so null or "" omits it from the
		// body; with both empty the body sent is just {}.
		if(!TextUtils.isEmpty(imgId))
			editProfileInfoRequestJson.addProperty("imageid", imgId);
		if(!TextUtils.isEmpty(editProfileName))
			editProfileInfoRequestJson.addProperty("profilename", editProfileName);

		// The JsonObject is turned into a string before it is passed, e.g. {"profilename":"Kids"}
		// when only a name is given.
		mProfileEditCall = RestfulService.provideApiService("https://api.vodservice.example/", true, true).requestEditProfileInfo(profileId, editProfileInfoRequestJson.toString());
		mProfileEditCall.enqueue(new ApiCallback<ResponseError>() {
			@Override
			public void onSuccess(ResponseError response) {
				profileEditLiveData.postValue(new ProfileEditResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				profileEditLiveData.postValue(new ProfileEditResponse(throwable));
			}

			// A not-modified outcome posts nothing, so observers of this LiveData get no value for
			// this request; the other request methods behave the same way.
			@Override
			public void onNotModified() {}
		});

		return profileEditLiveData;
	}

	/**
	 * page, disableLimit and orderBy go to the API call unchanged; no range checks are made here.
	 */
	public MutableLiveData<ProfileImageResponse> requestProfileImageList(int page, int disableLimit, String orderBy) {
		MutableLiveData<ProfileImageResponse> profileImageLiveData = new MutableLiveData<>();

		cancelProfileImageListCall();

		mProfileImageListCall = RestfulService.provideApiService("https://api.vodservice.example/", true, true).requestProfileImgList(page, disableLimit, orderBy);
		mProfileImageListCall.enqueue(new ApiCallback<ResponseProfileImageList>() {
			@Override
			public void onSuccess(ResponseProfileImageList response) {
				profileImageLiveData.postValue(new ProfileImageResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				profileImageLiveData.postValue(new ProfileImageResponse(throwable));
			}

			@Override
			public void onNotModified() {}
		});

		return profileImageLiveData;
	}

	public MutableLiveData<ProfileInfoResponse> requestProfileInfo(String profileId) {
		MutableLiveData<ProfileInfoResponse> profileInfoLiveData = new MutableLiveData<>();

		cancelProfileInfoCall();

		// profileId is passed unchanged, including null or empty values.
		mProfileInfoCall = RestfulService.provideApiService("https://api.vodservice.example/", true, true).requestProfileInfo(profileId);
		mProfileInfoCall.enqueue(new ApiCallback<ResponseProfileInfo>() {
			@Override
			public void onSuccess(ResponseProfileInfo response) {
				profileInfoLiveData.postValue(new ProfileInfoResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				profileInfoLiveData.postValue(new ProfileInfoResponse(throwable));
			}

			@Override
			public void onNotModified() {}
		});

		return profileInfoLiveData;
	}

	public MutableLiveData<ProfilesResponse> requestProfileList(int offset, int limit, String type) {
		MutableLiveData<ProfilesResponse> profileLiveData = new MutableLiveData<>();

		cancelProfileListCall();

		// offset, limit and type are forwarded as given; paging is left entirely to the caller.
		mProfileListCall = RestfulService.provideApiService("https://api.vodservice.example/", true, true).requestProfilesList(offset, limit, type);
		mProfileListCall.enqueue(new ApiCallback<ResponseProfiles>() {
			@Override
			public void onSuccess(ResponseProfiles response) {
				profileLiveData.postValue(new ProfilesResponse(response));
			}

			@Override
			public void onFailed(Throwable throwable) {
				profileLiveData.postValue(new ProfilesResponse(throwable));
			}

			@Override
			public void onNotModified() {}
		});

		return profileLiveData;
	}
}
