/*
 * Holds one cash movement that Room stores in the e_orders table. Its type field, CDT or DBT,
 * decides whether it reads as money coming in or going out. getInstance fills a new instance with
 * a time-based code, the type and the current date, and leaves id at 0 for Room to assign on
 * insert. Equality and hashing use id alone, and getTypeName turns the stored type into a French
 * label.
 */
package net.dortato.zainmalonga.digibox_lib.model.room.entities.local;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Entity(tableName = EOrder.TABLE_NAME)
public class EOrder {
    /**
     * These exact strings go into the type column, and getTypeName matches against them.
     */
    public static final String E_ORDER_TYPE_CREDIT = "CDT";
    public static final String E_ORDER_TYPE_DEBIT = "DBT";

    public static final String TABLE_NAME = "e_orders";

    @PrimaryKey(autoGenerate = true)
    private long id;

    private String code;
    private String type;
    private String date;
    private String narration;
    private String journal_type;
    private String journal_type_name;

    public static EOrder getInstance(String type) {
        EOrder eOrder = new EOrder();
        // The pattern writes day, month, four-digit year, hour, minute, then milliseconds padded
        // to four digits; it has no seconds field. At 14:07 plus 42 ms on day 05 of month 03, the
        // code is 0503, then the year, then 1407, then 0042.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyyHHmmSSSS", Locale.ENGLISH);
        Date date = new Date();
        eOrder.setCode(simpleDateFormat.format(date));
        eOrder.setType(type);
        // Kept as text in the default locale's short date-and-time style, so it cannot be sorted
        // as a timestamp.
        eOrder.setDate(DateFormat.getInstance().format(new Date()));
        return eOrder;
    }

    /**
     * Room ignores this field, so it is never stored and comes back false after each load.
     */
    @Ignore
    public boolean expanded = false;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJournal_type() {
        return journal_type;
    }

    public void setJournal_type(String journal_type) {
        this.journal_type = journal_type;
    }

    public String getJournal_type_name() {
        return journal_type_name;
    }

    public void setJournal_type_name(String journal_type_name) {
        this.journal_type_name = journal_type_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public boolean equals(Object obj) {
        if (obj instanceof EOrder) {
            // Only id is compared, so two rows not yet inserted both have id 0 and count as equal.
            return this.getId() == ((EOrder) obj).getId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XORs the high 32 bits of id into the low 32 and truncates, which agrees with equals; id
        // 5 gives 5.
        return (int) (id ^ (id >>> 32));
    }

    public String getTypeName() {
        String name = "Autre Mouvement";
        // type must not be null, since a switch on a null String throws NullPointerException; any
        // value other than CDT or DBT keeps the default label.
        switch (this.getType()) {
            case EOrder.E_ORDER_TYPE_CREDIT:
                name = "Entree En Caisse";
                break;
            case EOrder.E_ORDER_TYPE_DEBIT:
                name = "Sortie de Caisse";
                break;
        }
        return name;
    }
}
