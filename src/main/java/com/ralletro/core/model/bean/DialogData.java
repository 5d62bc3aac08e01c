/*
 * Holds one pending popup as a type code plus a priority, and uses different fields for ordering
 * and for identity: compareTo ranks by priority only, while equals and hashCode look only at
 * dialogType.
 */
package com.ralletro.core.model.bean;

import java.util.Objects;

public class DialogData implements Comparable<DialogData> {

    /**
     * 弹窗类型
     */
    private int dialogType;

    /**
     * 优先级
     */
    private int priority;

    public DialogData(int dialogType, int priority) {
        this.dialogType = dialogType;
        this.priority = priority;
    }

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int compareTo(DialogData dialogData) {
        // Ascending order, so a sort puts the smallest priority value first; Integer.compare also
        // avoids the overflow that subtraction could hit.
        return Integer.compare(this.priority, dialogData.priority);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        DialogData that = (DialogData) o;
        // Priority is ignored, so two entries with the same type but different priorities are
        // equal.
        return dialogType == that.dialogType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(dialogType);
    }

    @Override
    public String toString() {
        return "DialogData{" +
                "dialogType=" + dialogType +
                ", priority=" + priority +
                '}';
    }
}
