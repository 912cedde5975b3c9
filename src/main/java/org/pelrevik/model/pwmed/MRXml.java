/*
 * Holds the medical array of the upload body. With no annotation, the field name
 * motherRegistration is itself the JSON key, so renaming the field changes the serialized key.
 */
package org.pelrevik.model.pwmed;

import org.pelrevik.model.PwMedicalSetPojo;

/**
 * The medical records of a PwMedPojo upload.
 */
public class MRXml {

    private PwMedicalSetPojo[] motherRegistration;

    public PwMedicalSetPojo[] getMotherRegistration ()
    {
        return motherRegistration;
    }

    public void setMotherRegistration (PwMedicalSetPojo[] motherRegistration)
    {
        this.motherRegistration = motherRegistration;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [motherRegistration = "+motherRegistration+"]";
    }
}
