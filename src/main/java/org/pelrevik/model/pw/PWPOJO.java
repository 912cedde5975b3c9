package org.pelrevik.model.pw;

/**
 * Upload body of a pregnancy registration: {"MRXml": {"pwRegistrationDtos": [...]}}.
 */
public class PWPOJO {

    private MRXml MRXml;

    public MRXml getMRXml ()
    {
        return MRXml;
    }

    public void setMRXml (MRXml MRXml)
    {
        this.MRXml = MRXml;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [MRXml = "+MRXml+"]";
    }
}
