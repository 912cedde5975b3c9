/*
 * Holds the registration array of the upload body. With no annotation, the field name
 * pwRegistrationDtos is itself the JSON key, so renaming the field changes the serialized key.
 */
package org.pelrevik.model.pw;

import org.pelrevik.model.PwRegistrationSetPojo;

/**
 * The registration records of a PWPOJO upload.
 */
public class MRXml {

    private PwRegistrationSetPojo[] pwRegistrationDtos;

    public PwRegistrationSetPojo[] getPwRegistrationDtos ()
    {
        return pwRegistrationDtos;
    }

    public void setPwRegistrationDtos (PwRegistrationSetPojo[] pwRegistrationDtos)
    {
        this.pwRegistrationDtos = pwRegistrationDtos;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [pwRegistrationDtos = "+pwRegistrationDtos+"]";
    }
}
