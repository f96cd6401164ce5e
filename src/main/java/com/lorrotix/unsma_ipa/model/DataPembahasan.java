package com.lorrotix.unsma_ipa.model;

import java.util.List;

/**
 * Model for DataPembahasan helper
 */

public class DataPembahasan {

    //List of the pembahasan class
    private List<Pembahasan> data;

    /**
     * Null until data is set.
     */
    public List<Pembahasan> getData() {
        return data;
    }

    public void setData(List<Pembahasan> data) {
        this.data = data;
    }
}
