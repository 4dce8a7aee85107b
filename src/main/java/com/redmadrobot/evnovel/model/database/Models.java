package com.redmadrobot.evnovel.model.database;

import io.requery.meta.a_2;

import xl.h_2;

public class Models {

    /**
     * Referencing $TYPE forces the entity class to initialize before this model is built.
     */
    public static final h_2 DEFAULT = new a_2("default")
            .a(DBOrganizationMapInfoEntity.$TYPE)
            .b();

    private Models() {
    }
}
