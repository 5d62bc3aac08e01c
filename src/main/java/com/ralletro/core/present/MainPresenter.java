package com.ralletro.core.present;

import com.ralletro.core.Constants;
import com.ralletro.core.main.RalletroContainer;
import com.ralletro.core.model.MainRepository;
import com.ralletro.core.model.bean.DialogData;
import com.ralletro.core.model.bean.Dialogs;
import com.ralletro.core.model.bean.Info;
import com.ralletro.core.utils.ContextUtil;

import java.util.List;

/**
 *  描述 ：业务逻辑类
 */
public final class MainPresenter {

    /**
     * 需要检查是否已安装的应用包名
     */
    private final String[] packageNames = {"io.happymod", "io.ralletro"};

    /**
     * UI回调对象
     */
    private final RalletroContainer.UIHandler uiHandler;

    /**
     * All three dialogs are shown through this handler.
     */
    public MainPresenter(RalletroContainer.UIHandler uiHandler) {
        this.uiHandler = uiHandler;
    }

    /**
     * 业务逻辑触发入口
     */
    public void init() {
        fetchData();
    }

    /**
     * 开启拉取服务端的数据
     */
    private void fetchData() {
        // goToLogic runs as the callback once fetchInfo delivers an Info.
        MainRepository.getInstance().fetchInfo(this::goToLogic);
    }

    /**
     * 拿到服务端数据之后给出的各种处理
     * @param info 服务端数据
     */
    private void goToLogic(Info info) {
        // 存储Info数据
        Dialogs dialogs = MainRepository.getInstance().saveDialogData(info, checkContainHolder());
        // 获得上次弹出弹窗的时间戳
        long lastTimeStamp = dialogs.getLastShowDialogTimeStamp();
        // 获得弹窗的数据
        List<DialogData> dialogData = dialogs.getDatas();
        // An empty list means there is no dialog to show.
        if (dialogData.isEmpty()) return;
        // 取第一个弹窗数据
        DialogData firstDialogData = dialogData.get(0);
        // Only the first item is used. It shows if nothing was shown before or more than
        // SHOW_DIALOG_INTERVAL (12 hours) has passed. Types other than the three TYPE_ constants
        // show nothing.
        if (firstDialogData == null) return;
        // 没有弹过窗，或者当前时间减去上次弹窗的时间超过12小时
        if (lastTimeStamp <= 0 || (System.currentTimeMillis() - lastTimeStamp) > Constants.SHOW_DIALOG_INTERVAL) {
            // 根据dialogType的不同，弹出不同的提示框
            switch (firstDialogData.getDialogType()) {
                // 弹出更新提示框
                case Constants.TYPE_UPDATE:
                    uiHandler.showUpdate();
                    break;
                // 弹出推荐更多游戏提示框
                case Constants.TYPE_MORE_GAME:
                    uiHandler.showMoreGame();
                    break;
                // 弹出引导提示框
                case Constants.TYPE_MORE_GUIDE:
                    uiHandler.showMoreGuide();
                    break;
            }
        }
    }

    /**
     * 检查是否安装了指定应用
     * @return 是否安装了其中任一应用，false则没安装
     */
    private boolean checkContainHolder() {
        // Returns on the first installed package, so the result is true if any one of them is
        // present.
        for (String packageName : packageNames) {
            if (ContextUtil.checkApkInstalled(packageName)) {
                return true;
            }
        }
        return false;
    }

}
