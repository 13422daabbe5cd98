package model;

/**
 * One choghadiya slot of a day; type is 1 for a day slot and 2 for a night slot.
 */
public class ChoghadiyaItem {
    public int type;
    public String name;
    public String startTime;
    public String endTime;
    public String vera;
    public String color;
    public String kaal;

    public ChoghadiyaItem(int type, String name, String startTime, String endTime, String vera, String color, String kaal) {
        this.type = type;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.vera = vera;
        this.color = color;
        this.kaal = kaal;
    }

    public String getStartTime() {
        return startTime;
    }
}
