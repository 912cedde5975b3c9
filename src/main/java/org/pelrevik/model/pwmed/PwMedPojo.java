package org.pelrevik.model.pwmed;

/**
 * Upload body of a pregnancy's medical details: {"MDXml": {"motherRegistration": [...]}}.
 */
public class PwMedPojo {

    private MRXml MDXml;

    public MRXml getMDXml ()
    {
        return MDXml;
    }

    public void setMDXml (MRXml MDXml)
    {
        this.MDXml = MDXml;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [MDXml = "+MDXml+"]";
    }
}
