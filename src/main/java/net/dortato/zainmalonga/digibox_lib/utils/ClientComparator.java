/*
 * Orders Client objects by name with String.compareTo, which is lexicographic and case-sensitive;
 * the order passed at construction picks the direction.
 */
package net.dortato.zainmalonga.digibox_lib.utils;

import java.util.Comparator;

import net.dortato.zainmalonga.digibox_lib.model.room.entities.remote.Client;

public class ClientComparator implements Comparator<Client> {


    public static final int ORDER_ASCENDING = 0;
    public static final int ORDER_DESCENDING = 1;


    private int order;

    public ClientComparator(int order){
        this.order = order;
    }

    @Override
    public int compare(Client greater, Client smaller) {

        // Only ORDER_DESCENDING swaps the arguments; any other int, ORDER_ASCENDING included,
        // gives ascending order.
        if(order == ORDER_DESCENDING)
            return smaller.getName().compareTo(greater.getName());

        return greater.getName().compareTo(smaller.getName());
    }

}
