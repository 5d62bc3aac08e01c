/*
 * Carries the server's info response as Gson maps it: the three @SerializedName fields read
 * snake_case JSON keys, while gamers and version map by their own names. Keys missing from the
 * response leave the numeric fields at 0 and the others at null.
 */
package com.ralletro.core.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Info {

    /**
     * 游戏ICON
     */
    @SerializedName("game_icons")
    private List<String> gameIcons;

    /**
     * 游戏玩家数量
     */
    private long gamers;

    /**
     * 最新版本号
     */
    private long version;

    /**
     * 下载地址
     */
    @SerializedName("download_url")
    private String downloadUrl;

    /**
     * Telegram群地址
     */
    @SerializedName("telegram_group")
    private String telegramGroup;

    public List<String> getGameIcons() {
        // Null, not an empty list, when the JSON had no game_icons key.
        return gameIcons;
    }

    public void setGameIcons(List<String> gameIcons) {
        this.gameIcons = gameIcons;
    }

    public long getGamers() {
        return gamers;
    }

    public void setGamers(long gamers) {
        this.gamers = gamers;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getTelegramGroup() {
        return telegramGroup;
    }

    public void setTelegramGroup(String telegramGroup) {
        this.telegramGroup = telegramGroup;
    }

    public long getVersion() {
        // Kept as a long, the same type as the v_code value sent in the request, so the two can be
        // compared without conversion.
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "Info{" +
                "gameIcons=" + gameIcons +
                ", gamers=" + gamers +
                ", version=" + version +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", telegramGroup='" + telegramGroup + '\'' +
                '}';
    }
}
