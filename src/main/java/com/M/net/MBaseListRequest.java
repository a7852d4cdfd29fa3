/*
 * Adds nothing to the signed base beyond a protected constructor that passes the handler and model
 * class through.
 */
package com.M.net;

import com.M.model.BaseModel;

/**
 * M related interface.  With signature.
 */

public class MBaseListRequest<T extends BaseModel> extends MBaseAuthRequest<T> {
    protected MBaseListRequest(IMRequestFinishHandler handler, Class<T> clazz) {
        super(handler, clazz);
    }
}
