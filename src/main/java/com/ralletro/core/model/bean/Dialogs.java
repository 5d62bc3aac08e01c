/*
 * Pairs the pending popup list with the time of the last shown popup; until the setters run, datas
 * is null and the timestamp is 0.
 */
package com.ralletro.core.model.bean;

import java.util.List;

public class Dialogs {

    /**
     * 最后一次弹出dialog的时间
     */
    private long lastShowDialogTimeStamp;

    /**
     * 数据源
     */
    private List<DialogData> datas;

    public List<DialogData> getDatas() {
        // Returns the stored list reference itself, so this is null before setDatas is called.
        return datas;
    }

    public void setDatas(List<DialogData> datas) {
        this.datas = datas;
    }

    public long getLastShowDialogTimeStamp() {
        return lastShowDialogTimeStamp;
    }

    public void setLastShowDialogTimeStamp(long lastShowDialogTimeStamp) {
        this.lastShowDialogTimeStamp = lastShowDialogTimeStamp;
    }

    @Override
    public String toString() {
        return "Dialogs{" +
                "lastShowDialogTimeStamp=" + lastShowDialogTimeStamp +
                ", datas=" + datas +
                '}';
    }
}
