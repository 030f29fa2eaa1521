/*
 * Builds a SearchApi through Retrofit with a Gson converter on the search host and runs one
 * expected-list search after BackendServer starts. The response must succeed and report a top-cell
 * count of "2".
 */
package com.quarania.wvbusiness.data.network.api.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarania.wvbusiness.data.model.band.ListModelDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.backend.BackendServer;

/** Search: the app's SearchApi, on the app's search host, under Robolectric, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchApiTest {

    @Test
    public void expectedListHoldsTheTitlesWithTheKeyword() throws Exception {
        BackendServer.start();
        SearchApi api = new Retrofit.Builder().baseUrl("https://apis.quarania.com/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(SearchApi.class);
        // Passes "all" and the keyword, leaves the last three parameters null; execute runs the
        // call synchronously on the test thread.
        Response<ListModelDTO> response = api.searchExpectedList("all", "바다", null, null, null).execute();
        assertTrue(response.isSuccessful());
        // The count is compared as the string "2", since getCount returns a string.
        assertEquals("2", response.body().getCellTopList().getCount());
    }
}
