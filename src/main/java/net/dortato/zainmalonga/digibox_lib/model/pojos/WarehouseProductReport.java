package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * Stock line of one product in a warehouse report. id is the product's id.
 */
public class WarehouseProductReport {

    private long id;
    private String name;
    private String description;
    private boolean is_alert;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isIs_alert() {
        return is_alert;
    }
}
