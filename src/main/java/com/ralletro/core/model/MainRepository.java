/*
 * Lazily created singleton that fetches Info through Retrofit and caches it as JSON in SPManager.
 * It also keeps a persisted, ordered queue of dialog types. fetchInfo goes to the network only
 * when the saved fetch timestamp is at least Constants.INTERVAL old, and it falls back to the
 * cached Info on any failure. saveDialogData creates or merges the queue. updateDialogData only
 * rewrites a queue that already exists, so it does nothing until saveDialogData has run.
 */
package com.ralletro.core.model;

import com.google.gson.Gson;
import com.ralletro.core.Constants;
import com.ralletro.core.model.bean.DialogData;
import com.ralletro.core.model.bean.Dialogs;
import com.ralletro.core.model.bean.Info;
import com.ralletro.core.model.service.Services;
import com.ralletro.core.model.sp.SPManager;
import com.ralletro.core.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainRepository {
    private Services service;
    private final Gson gson;

    /**
     * A two-thread pool shared by submit and schedule; fetchInfo uses it only to start the request
     * off the caller's thread.
     */
    private final ScheduledExecutorService threadPool = Executors.newScheduledThreadPool(2);

    private MainRepository() {
        initRetrofit();
        gson = new Gson();
    }

    private void initRetrofit() {
        // A ralletro.base_url system property, when set, replaces Constants.BASE_URL as the server
        // root.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("ralletro.base_url", Constants.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(Services.class);
    }

    /**
     * The holder class is initialized on the first call, so the instance and its Retrofit client
     * are created once and only when first needed.
     */
    public static MainRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void submit(Runnable runnable) {
        threadPool.submit(runnable);
    }


    public void schedule(Runnable runnable, long delay, TimeUnit unit) {
        threadPool.schedule(runnable, delay, unit);
    }

    /**
     * get info from remote, if fetched failed will read from local cache
     *
     * @param callback callback
     */
    public void fetchInfo(FetchCallback callback) {
        // When the cache is still fresh, nothing is submitted and the callback is never called, so
        // callers must not rely on it in that case.
        if (needFetchNewData()) {
            submit(() -> {
                try {
                    String packageName = ContextUtil.getPackageName();
                    String versionName = ContextUtil.getVersionName();
                    long versionCode = ContextUtil.getVersionCode();
                    Call<Info> call = service.getInfo(packageName, versionName, versionCode);
                    call.enqueue(new Callback<Info>() {
                        @Override
                        public void onResponse(Call<Info> call, Response<Info> response) {
                            if (response.isSuccessful()) {
                                // Only a non-null body is saved and timestamped; the callback
                                // receives the body as is.
                                saveInfo(response.body());
                                callback.onFetched(response.body());
                            } else {
                                // Non-successful responses and failures leave the timestamp
                                // untouched, so the next call tries the network again.
                                callback.onFetched(fetchFromLocal());
                            }
                        }

                        @Override
                        public void onFailure(Call<Info> call, Throwable t) {
                            callback.onFetched(fetchFromLocal());
                        }
                    });
                } catch (Exception e) {
                    callback.onFetched(fetchFromLocal());
                }
            });
        }
    }

    final void saveInfo(Info info) {
        if (info == null) return;
        try {
            SPManager.getInstance().setString(Constants.SP_INFO, gson.toJson(info));
            SPManager.getInstance().setLong(Constants.SP_FETCH_TIMESTAMP, System.currentTimeMillis());
        } catch (Exception ignored) {
        }
    }

    public Info fetchFromLocal() {
        String infoJson = SPManager.getInstance().getString(Constants.SP_INFO);
        try {
            // JSON that cannot be parsed yields null rather than an exception, and the dialogs
            // treat that the same as having no cache.
            return gson.fromJson(infoJson, Info.class);
        } catch (Exception e) {
            return null;
        }
    }

    private boolean needFetchNewData() {
        long lastFetchTimeMillis = SPManager.getInstance().getLong(Constants.SP_FETCH_TIMESTAMP);
        if (lastFetchTimeMillis == 0) return true;
        // Example: a fetch saved 10 hours ago gives 36,000,000 ms, which is below the 43,200,000
        // ms interval, so no fetch happens; at exactly 12 hours a refetch happens.
        return System.currentTimeMillis() - lastFetchTimeMillis >= Constants.INTERVAL;
    }

    private Dialogs getDialogs() {
        String dialogsJson = SPManager.getInstance().getString(Constants.SP_DIALOG_QUEUE);
        try {
            return gson.fromJson(dialogsJson, Dialogs.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Merges the default entries into the stored queue and writes it back. Existing entries keep
     * their order because adds skip types that are already present. Example: an empty store and an
     * Info whose version exceeds the app's produce [UPDATE, MORE_GAME, MORE_GUIDE].
     */
    public Dialogs saveDialogData(Info info, boolean isShowing) {
        Dialogs savedDialogData = getDialogs();
        if (savedDialogData == null) {
            savedDialogData = new Dialogs();
        }

        DialogData dataUpdate = new DialogData(Constants.TYPE_UPDATE, 0);
        DialogData dataMoreGame = new DialogData(Constants.TYPE_MORE_GAME, 0);
        DialogData dataMoreGuide = new DialogData(Constants.TYPE_MORE_GUIDE, 0);

        List<DialogData> datas = savedDialogData.getDatas();
        if (datas == null) {
            datas = new ArrayList<>();
        }
        addDialogData(datas, dataMoreGame);
        addDialogData(datas, dataMoreGuide);
        if (info != null) {
            // The update entry is removed only when the app is already at or above the reported
            // version and isShowing is true; otherwise it is added at the head if absent. With no
            // Info, the entry is added only when isShowing is false, and otherwise it is left as
            // stored.
            if (info.getVersion() <= ContextUtil.getVersionCode() && isShowing) {
                removeDialogData(datas, Constants.TYPE_UPDATE);
            } else {
                addDialogData(datas, dataUpdate, true);
            }
        } else {
            if (!isShowing) {
                addDialogData(datas, dataUpdate, true);
            }
        }

        savedDialogData.setDatas(datas);
        try {
            SPManager.getInstance().setString(Constants.SP_DIALOG_QUEUE, gson.toJson(savedDialogData));
        } catch (Exception ignored) {
        }
        return savedDialogData;
    }

    /**
     * If several entries share the type, the loop keeps the last matching index, so only that
     * entry is removed.
     */
    private void removeDialogData(List<DialogData> datas, int type) {
        if (datas == null) return;

        int needRemoveIndex = -1;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getDialogType() == type) {
                needRemoveIndex = i;
            }
        }
        if (needRemoveIndex >= 0) {
            datas.remove(needRemoveIndex);
        }
    }

    private void addDialogData(List<DialogData> datas, DialogData dialogData) {
        addDialogData(datas, dialogData, false);
    }


    /**
     * A type already in the list stays where it is, so isInHead never moves an existing entry to
     * the front.
     */
    private void addDialogData(List<DialogData> datas, DialogData dialogData, boolean isInHead) {
        if (datas == null || dialogData == null) {
            return;
        }

        for (DialogData data : datas) {
            if (data.getDialogType() == dialogData.getDialogType()) {
                return;
            }
        }
        if (isInHead) {
            datas.add(0, dialogData);
        } else {
            datas.add(dialogData);
        }
    }

    /**
     * Does nothing when no queue has been stored or the stored queue fails to parse.
     */
    public void updateDialogData(int type) {
        Dialogs savedDialogData = getDialogs();
        if (savedDialogData != null) {
            List<DialogData> datas = savedDialogData.getDatas();
            moveDialogDataToTail(datas, type);
            savedDialogData.setLastShowDialogTimeStamp(System.currentTimeMillis());
            try {
                SPManager.getInstance().setString(Constants.SP_DIALOG_QUEUE, gson.toJson(savedDialogData));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Example: [UPDATE, MORE_GAME, MORE_GUIDE] with MORE_GAME becomes [UPDATE, MORE_GUIDE,
     * MORE_GAME]; a type that is not in the list leaves it unchanged.
     */
    private void moveDialogDataToTail(List<DialogData> datas, int type) {
        if (datas == null) return;

        int needRemoveIndex = -1;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getDialogType() == type) {
                needRemoveIndex = i;
            }
        }

        if (needRemoveIndex >= 0) {
            datas.add(datas.remove(needRemoveIndex));
        }
    }

    private static class InstanceHolder {
        private static final MainRepository INSTANCE = new MainRepository();
    }

    public interface FetchCallback {
        void onFetched(Info info);
    }
}
