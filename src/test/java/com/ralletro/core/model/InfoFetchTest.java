/*
 * Runs MainRepository.fetchInfo against the info server. A successful fetch saves the Info and
 * hands it to the callback. Another fetch within 12 hours of the saved fetch time never calls
 * back. An error status or an unreachable server hands on the cached Info instead.
 */
package com.ralletro.core.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralletro.AppTest;
import com.ralletro.core.Constants;
import com.ralletro.core.model.bean.Info;
import com.ralletro.core.model.sp.SPManager;

import org.junit.Test;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class InfoFetchTest extends AppTest {

    private final MainRepository repository = MainRepository.getInstance();

    /**
     * Turns the callback into a return value and fails if it isn't called within 10 seconds.
     */
    private Info fetch() throws Exception {
        CompletableFuture<Info> fetched = new CompletableFuture<>();
        repository.fetchInfo(fetched::complete);
        return fetched.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void fetchedInfoIsSavedAndHandedOnThenNotFetchedWithin12Hours() throws Exception {
        serve("{\"com.ralletro\": {\"download_url\": \"https://first.example\"}}");
        assertEquals("https://first.example", fetch().getDownloadUrl());
        assertEquals("https://first.example", repository.fetchFromLocal().getDownloadUrl());

        serve("{\"com.ralletro\": {\"download_url\": \"https://second.example\"}}");
        CompletableFuture<Info> again = new CompletableFuture<>();
        repository.fetchInfo(again::complete);
        // The server already answers the second record, so a callback within this second would
        // mean a fetch was made within the 12 hours.
        Thread.sleep(1000);
        assertFalse(again.isDone());

        // Moving the saved fetch time 13 hours back lets the next fetchInfo reach the server
        // again.
        SPManager.getInstance().setLong(Constants.SP_FETCH_TIMESTAMP,
                System.currentTimeMillis() - TimeUnit.HOURS.toMillis(13));
        assertEquals("https://second.example", fetch().getDownloadUrl());
    }

    @Test
    public void errorStatusAndUnreachableServerHandOnTheCachedInfo() throws Exception {
        SPManager.getInstance().setString(Constants.SP_INFO, "{\"download_url\": \"https://cached.example\"}");
        // {} has no com.ralletro record, so /info answers 404.
        serve("{}");
        assertEquals("https://cached.example", fetch().getDownloadUrl());

        // Stopping the server leaves its port closed, and clearing the field keeps tearDown from
        // stopping it a second time.
        server.stop(0);
        server = null;
        assertEquals("https://cached.example", fetch().getDownloadUrl());
    }
}
