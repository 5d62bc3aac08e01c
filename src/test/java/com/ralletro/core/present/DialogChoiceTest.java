/*
 * Checks how MainRepository.saveDialogData orders the saved dialog queue, and that MainPresenter
 * shows only the head of that queue, at most once every 12 hours. Type 1 is TYPE_UPDATE, as the
 * assertions after updateDialogData(TYPE_UPDATE) show.
 */
package com.ralletro.core.present;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.google.gson.Gson;
import com.ralletro.AppTest;
import com.ralletro.core.Constants;
import com.ralletro.core.main.RalletroContainer;
import com.ralletro.core.model.MainRepository;
import com.ralletro.core.model.bean.DialogData;
import com.ralletro.core.model.bean.Dialogs;
import com.ralletro.core.model.bean.Info;
import com.ralletro.core.model.sp.SPManager;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class DialogChoiceTest extends AppTest {

    private final MainRepository repository = MainRepository.getInstance();

    private static List<Integer> types(Dialogs dialogs) {
        return dialogs.getDatas().stream().map(DialogData::getDialogType).collect(Collectors.toList());
    }

    private static Info version(long version) {
        Info info = new Info();
        info.setVersion(version);
        return info;
    }

    @Test
    public void savedQueueKeepsTheUpdateAtTheHeadUnlessNotNewerAndAHolderIsInstalled() {
        // The manifest's versionCode is 1.
        assertEquals(List.of(1, 2, 3), types(repository.saveDialogData(null, false)));
        // With the second argument true, version 1, which is not newer than versionCode 1, leaves
        // the update out of the queue.
        assertEquals(List.of(2, 3), types(repository.saveDialogData(version(1), true)));
        // No Info also counts as no newer version.
        assertEquals(List.of(2, 3), types(repository.saveDialogData(null, true)));
        // A newer version puts the update back at the head even with the flag set.
        assertEquals(List.of(1, 2, 3), types(repository.saveDialogData(version(2), true)));

        // Once the update is marked shown, it moves from the head to the tail, and the last-show
        // time is recorded.
        repository.updateDialogData(Constants.TYPE_UPDATE);
        Dialogs saved = repository.saveDialogData(version(2), true);
        assertEquals(List.of(2, 3, 1), types(saved));
        assertTrue(saved.getLastShowDialogTimeStamp() > 0);
    }

    @Test
    public void presenterShowsTheHeadOnceIn12Hours() throws Exception {
        // Version 1 is served and io.ralletro is installed. With that setup the first dialog shown
        // is more game, not the update.
        serve("{\"com.ralletro\": {\"version\": 1}}");
        PackageInfo holder = new PackageInfo();
        holder.packageName = "io.ralletro";
        shadowOf(app.getPackageManager()).installPackage(holder);
        List<String> shown = new CopyOnWriteArrayList<>();
        MainPresenter presenter = new MainPresenter(new RalletroContainer.UIHandler() {
            @Override
            public void showUpdate() {
                shown.add("update");
            }

            @Override
            public void showMoreGame() {
                shown.add("more game");
                // as MoreGamesDialog.show() does
                repository.updateDialogData(Constants.TYPE_MORE_GAME);
            }

            @Override
            public void showMoreGuide() {
                shown.add("more guide");
            }
        });
        presenter.init();
        waitUntil(() -> !shown.isEmpty());

        // Zeroing the fetch time forces a fresh fetch. The wait below then knows the presenter has
        // reached its decision, and the short sleep gives any callback time to arrive.
        SPManager.getInstance().setLong(Constants.SP_FETCH_TIMESTAMP, 0);
        presenter.init();
        // the fetch time is written just before the presenter decides
        waitUntil(() -> SPManager.getInstance().getLong(Constants.SP_FETCH_TIMESTAMP) != 0);
        Thread.sleep(200);
        // Nothing new is shown, because the last show was less than 12 hours ago.
        assertEquals(List.of("more game"), shown);

        Dialogs queue = savedQueue();
        // Back-dating the last show by 13 hours opens the window again. More guide now heads the
        // queue, because more game went to the tail.
        queue.setLastShowDialogTimeStamp(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(13));
        SPManager.getInstance().setString(Constants.SP_DIALOG_QUEUE, new Gson().toJson(queue));
        SPManager.getInstance().setLong(Constants.SP_FETCH_TIMESTAMP, 0);
        presenter.init();
        waitUntil(() -> shown.size() == 2);
        assertEquals(List.of("more game", "more guide"), shown);
    }
}
