package net.dortato.zainmalonga.digibox_lib.model.pojos;

/**
 * A code with its display name, such as an e-order type ("CDT", "ENTREE EN CAISSE"). toString
 * returns the name, so a list of these shows its names.
 */
public class EntityType {

    private String code;
    private String name;

    public EntityType() {
    }

    public EntityType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return name;
    }
}
