/*
 * Registers the organization map info type in one requery entity model named default.
 */
package com.redmadrobot.evnovel.model.database;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;

public class Models {

    public static final EntityModel DEFAULT = new EntityModelBuilder("default")
            .addType(DBOrganizationMapInfoEntity.$TYPE)
            .build();

    private Models() {
    }
}
