/*
 * Stand-in for the maker's media model (lib.app.utils.model.FileItem): one file as the lists,
 * the cast screen and the compressor see it. Parcelable so screens can hand it on in an intent.
 */
package lib.app.utils.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FileItem implements Parcelable {
    private String name;
    private String path;
    /** Size as display text, e.g. "1.5MB". */
    private String size;
    /** 1 for audio; other values for other kinds. */
    private int type;
    /** Duration in milliseconds, as text. */
    private String duration;
    private String durationText;
    private int width;
    private int height;
    private String sizeText;
    private String displayName;

    public FileItem() {
    }

    protected FileItem(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readString();
        type = in.readInt();
        duration = in.readString();
        durationText = in.readString();
        width = in.readInt();
        height = in.readInt();
        sizeText = in.readString();
        displayName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(size);
        dest.writeInt(type);
        dest.writeString(duration);
        dest.writeString(durationText);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(sizeText);
        dest.writeString(displayName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };

    /** One line about the file, for logs. */
    public String getDetail() {
        return name + " " + path + " " + size;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getDurationText() { return durationText; }
    public void setDurationText(String durationText) { this.durationText = durationText; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public String getSizeText() { return sizeText; }
    public void setSizeText(String sizeText) { this.sizeText = sizeText; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
}
