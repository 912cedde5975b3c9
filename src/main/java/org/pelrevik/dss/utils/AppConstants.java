/*
 * Holds string constants shared across the app: condition keys prefixed Danger_Sign, advice keys
 * prefixed ADVISE_, a few field and flag names, and the base URLs that ApiClient hands to
 * Retrofit. Every Danger_Sign constant's value repeats its identifier exactly, odd spellings
 * included, while several ADVISE_ constants change case, drop their prefix or add characters, so a
 * value cannot be inferred from the identifier. Most fields are static final compile-time
 * constants, which Java inlines into the classes that read them, so changing one of those values
 * means recompiling every class that uses it.
 */
package org.pelrevik.dss.utils;

public class AppConstants {

    public static final String Danger_Sign_Stress = "Danger_Sign_Stress";

    /**
     * Three graded keys kept as independent strings; nothing here orders severe above moderate or
     * mild, so any ranking has to live in the code that reads them.
     */
    public static final String Danger_Sign_Severe_Anaemia = "Danger_Sign_Severe_Anaemia";
    public static final String Danger_Sign_Moderate_Anaemia = "Danger_Sign_Moderate_Anaemia";
    public static final String Danger_Sign_Mild_Anaemia = "Danger_Sign_Mild_Anaemia";

    /**
     * The last key in this block names the whole category, so it is a separate string from the
     * eleven specific keys above it and equals none of them.
     */
    public static final String Danger_Sign_Genital_Herpes = "Danger_Sign_Genital_Herpes";
    public static final String Danger_Sign_Gonorrhoea = "Danger_Sign_Gonorrhoea";
    public static final String Danger_Sign_Chlamydia = "Danger_Sign_Chlamydia";
    public static final String Danger_Sign_Syphilis = "Danger_Sign_Syphilis";
    public static final String Danger_Sign_Bacterial_Vaginosis = "Danger_Sign_Bacterial_Vaginosis";
    public static final String Danger_Sign_Candidiasis = "Danger_Sign_Candidiasis";
    public static final String Danger_Sign_Chancroid = "Danger_Sign_Chancroid";
    public static final String Danger_Sign_Granuloma_Inguinal = "Danger_Sign_Granuloma_Inguinal";
    public static final String Danger_Sign_LGV = "Danger_Sign_LGV";
    public static final String Danger_Sign_Trichomoniasis = "Danger_Sign_Trichomoniasis";
    public static final String Danger_Sign_HIV = "Danger_Sign_HIV";
    public static final String Danger_Sign_Sexually_Transmitted_Disease = "Danger_Sign_Sexually_Transmitted_Disease";

    /**
     * Five independent keys; being plain strings, nothing here makes them mutually exclusive.
     */
    public static final String Danger_Sign_Physiological_Cause = "Danger_Sign_Physiological_Cause";
    public static final String Danger_Sign_Migraine = "Danger_Sign_Migraine";
    public static final String Danger_Sign_Hormonal = "Danger_Sign_Hormonal";
    public static final String Danger_Sign_Refractive = "Danger_Sign_Refractive";
    public static final String Danger_Sign_Sinusitis = "Danger_Sign_Sinusitis";

    public static final String Danger_Sign_VITA_Deficiency = "Danger_Sign_VITA_Deficiency";
    /**
     * These two weight keys begin with Not_ rather than Danger_Sign_, so a prefix test on
     * Danger_Sign_ does not match them.
     */
    public static final String Not_Clinical_Concern_Weight = "Not_Clinical_Concern_Weight";

    public static final String Not_Appropriate_Weight_Gain = "Not_Appropriate_Weight_Gain";
    public static final String Danger_Sign_Multigravida = "Danger_Sign_Multigravida";

    public static final String Danger_Sign_APH = "Danger_Sign_APH";
    /**
     * The spelling Permature is kept identically in identifier and value, and Danger_Sign_PROM on
     * the next line is a different string.
     */
    public static final String Danger_Sign_Permature_Rupture_Membrane = "Danger_Sign_Permature_Rupture_Membrane";
    public static final String Danger_Sign_PROM = "Danger_Sign_PROM";
    public static final String Danger_Sign_Pre_Eclampsia = "Danger_Sign_Pre_Eclampsia";
    public static final String Danger_Sign_Eclampsia = "Danger_Sign_Eclampsia";
    public static final String Danger_Sign_Foetal_Distress = "Danger_Sign_Foetal_Distress";
    public static final String Danger_Sign_Threatened_Abortion = "Danger_Sign_Threatened_Abortion";
    public static final String Danger_Sign_Inevitable_Abortion = "Danger_Sign_Inevitable_Abortion";
    public static final String Danger_Sign_Shock_Inevitable_Abortion = "Danger_Sign_Shock_Inevitable_Abortion";
    /**
     * Differs from Danger_Sign_Ectopic_Pregnancy further down, and an equality check on one never
     * matches the other.
     */
    public static final String Danger_Sign_Indication_Ectopic_Pregnancy = "Danger_Sign_Indication_Ectopic_Pregnancy";
    public static final String Danger_Sign_Induced_Hypertension = "Danger_Sign_Induced_Hypertension";
    public static final String Danger_Sign_Hyperemesis_Gravidarum = "Danger_Sign_Hyperemesis_Gravidarum";
    public static final String Danger_Sign_Morning_Sickness = "Danger_Sign_Morning_Sickness";
    public static final String Danger_Sign_Polyhydramnios = "Danger_Sign_Polyhydramnios";
    public static final String Danger_Sign_Thyroid_Abnormality = "Danger_Sign_Thyroid_Abnormality";
    public static final String Danger_Sign_Burning_Micturition = "Danger_Sign_Burning_Micturition";
    public static final String Danger_Sign_Further_Investigation = "Danger_Sign_Further_Investigation";

    /**
     * Four keys naming diabetes or GDM, plus Danger_Sign_HRP_GDM just below, each a distinct
     * string that equals none of the others.
     */
    public static final String Danger_Sign_GDM = "Danger_Sign_GDM";
    public static final String Danger_Sign_DM_GDM = "Danger_Sign_DM_GDM";
    public static final String Danger_Sign_Gestational_Diabetes = "Danger_Sign_Gestational_Diabetes";
    public static final String Danger_Sign_Diabetic = "Danger_Sign_Diabetic";

    public static final String Danger_Sign_Chikungunya = "Danger_Sign_Chikungunya";
    public static final String Danger_Sign_HRP_GDM = "Danger_Sign_HRP_GDM";
    public static final String Danger_Sign_Tuberculosis = "Danger_Sign_Tuberculosis";
    public static final String Danger_Sign_Covid_19 = "Danger_Sign_Covid_19";
    public static final String Danger_Sign_Dengue = "Danger_Sign_Dengue";
    public static final String Danger_Sign_Malaria = "Danger_Sign_Malaria";
    public static final String Danger_Sign_Hepatitis = "Danger_Sign_Hepatitis";
    public static final String Danger_Sign_Typhoid = "Danger_Sign_Typhoid";

    public static final String Danger_Sign_Malpresentation = "Danger_Sign_Malpresentation";
    public static final String Danger_Sign_Abortion = "Danger_Sign_Abortion";
    public static final String Danger_Sign_Young_Age = "Danger_Sign_Young_Age";
    public static final String Danger_Sign_Renal_Pathology = "Danger_Sign_Renal_Pathology";
    public static final String Danger_Sign_CVS_Pathology = "Danger_Sign_CVS_Pathology";
    /**
     * Distinct from Danger_Sign_Pre_Eclampsia above; since that key's value is not a prefix of
     * this one, neither equals nor startsWith tests on one match the other.
     */
    public static final String Danger_Sign_Severe_Pre_Eclampsia = "Danger_Sign_Severe_Pre_Eclampsia";
    public static final String Danger_Sign_Multiple_Pregnancy = "Danger_Sign_Multiple_Pregnancy";
    public static final String Danger_Sign_STI_RTI = "Danger_Sign_STI_RTI";
    /**
     * A separate key from Danger_Sign_APH above; the two strings share no prefix beyond
     * Danger_Sign_.
     */
    public static final String Danger_Sign_Antepartum_Hemorrhage = "Danger_Sign_Antepartum_Hemorrhage";
    public static final String Danger_Sign_Possibility_of_onset_of_labour = "Danger_Sign_Possibility_of_onset_of_labour";
    public static final String Danger_Sign_Possibility_Of_Infection = "Danger_Sign_Possibility_Of_Infection";
    public static final String Danger_Sign_Urine_Infection = "Danger_Sign_Urine_Infection";
    public static final String Danger_Sign_Short_Stature = "Danger_Sign_Short_Stature";
    public static final String Danger_Sign_Hypotension = "Danger_Sign_Hypotension";
    public static final String Danger_Sign_Ectopic_Pregnancy = "Danger_Sign_Ectopic_Pregnancy";
    public static final String Danger_Sign_Placenta_Previa = "Danger_Sign_Placenta_Previa";
    /**
     * This value is a prefix of Not_Clinical_Concern_Weight, so startsWith("Not_Clinical_Concern")
     * matches both keys while equals matches only this one.
     */
    public static final String Not_Clinical_Concern = "Not_Clinical_Concern";

    /**
     * Unlike the condition keys, these values are camelCase names that differ from their
     * identifiers, for example KEY_IS_LOGIN holds isLogin.
     */
    public static final String KEY_PATIENT_ID = "patientId";
    public static final String KEY_IS_LOGIN = "isLogin";
    /**
     * Seven position keys named by side and region, each a standalone string following the usual
     * Danger_Sign_ pattern.
     */
    public static final String Danger_Sign_Central = "Danger_Sign_Central";
    public static final String Danger_Sign_Left_Iliac = "Danger_Sign_Left_Iliac";
    public static final String Danger_Sign_Left_Lumbar = "Danger_Sign_Left_Lumbar";
    public static final String Danger_Sign_Right_Iliac = "Danger_Sign_Right_Iliac";
    public static final String Danger_Sign_Right_Lumbar = "Danger_Sign_Right_Lumbar";
    public static final String Danger_Sign_Left_Hypochondrium = "Danger_Sign_Left_Hypochondrium";
    public static final String Danger_Sign_Right_Hypochondrium = "Danger_Sign_Right_Hypochondrium";

    public static final String Danger_Sign_Lossing_Weight = "Danger_Sign_Lossing_Weight";
    public static final String Danger_Sign_Respiratory_Infection = "Danger_Sign_Respiratory_Infection";
    public static final String Danger_Sign_Cough_Cold = "Danger_Sign_Cough_Cold";
    public static final String Danger_Sign_Allergic = "Danger_Sign_Allergic";
    public static final String Danger_Sign_Allergic_Cough = "Danger_Sign_Allergic_Cough";
    public static final String Danger_Sign_Upper_Respitrack_Infection = "Danger_Sign_Upper_Respitrack_Infection";
    public static final String Danger_Sign_Lower_Respitrack_Infection = "Danger_Sign_Lower_Respitrack_Infection";
    public static final String Danger_Sign_Possibility_Lung_Pathology = "Danger_Sign_Possibility_Lung_Pathology";
    public static final String Danger_Sign_Acute_Gastroenteritis = "Danger_Sign_Acute_Gastroenteritis";
    /**
     * Dager is spelled identically in identifier and value, so a Danger_Sign_ prefix test does not
     * match this key.
     */
    public static final String Dager_Sign_Cardiac_Condition = "Dager_Sign_Cardiac_Condition";
    public static final String Danger_Sign_Epileptic_Fits = "Danger_Sign_Epileptic_Fits";
    public static final String Danger_Sign_Reflux_Oesophagitis = "Danger_Sign_Reflux_Oesophagitis";
    public static final String Danger_Sign_Physiological_Constipation = "Danger_Sign_Physiological_Constipation";

    /**
     * Unlike the Danger_Sign keys, this value is upper case throughout and carries no Danger_Sign_
     * prefix.
     */
    public static final String NON_HRP_CASE = "NON_HRP_CASE";

    public static final String PDS_CLIENT_CODE = "";
    public static final String PDS_DEPT_ID = "";

    /**
     * These two fields are not final, so an assignment anywhere changes what every later reader
     * sees, and they are read at run time rather than inlined.
     */
    public static String PATIENT = "patient";
    public static String NONE = "none";

    /**
     * Unit keys hold lower-case words that differ from their upper-case identifiers.
     */
    public static final String ADVISE_UNIT_WEIGHT = "weight";
    public static final String ADVISE_UNIT_HEIGHT = "height";
    public static final String ADVISE_UNIT_MONTH = "month";

    /**
     * Values here are fully lower case even though the identifiers mix case, e.g.
     * ADVISE_Good_Feeding_Baby holds good_feeding_baby.
     */
    public static final String ADVISE_Good_Feeding_Baby = "good_feeding_baby";
    public static final String ADVISE_Bacterial_Local_Baby = "bacterial_local_baby";
    public static final String ADVISE_Bacterial_Serious_Baby = "bacterial_serious_baby";

    /**
     * These values drop the ADVISE_ prefix, so ADVISE_Danger_Sign_Convulsions holds
     * Danger_Sign_Convulsions, the same text as any Danger_Sign constant or string with that name.
     */
    public static final String ADVISE_Danger_Sign_Unconscious = "Danger_Sign_Unconscious";
    public static final String ADVISE_Danger_Sign_Vomit_Everything = "Danger_Sign_Vomit_Everything";
    public static final String ADVISE_Danger_Sign_Convulsions = "Danger_Sign_Convulsions";
    public static final String ADVISE_Danger_Sign_Unable_feed = "Danger_Sign_Unable_feed";
    /**
     * The value keeps the number as text, Breath_less_than_50, so it is a label rather than a
     * threshold the code can compute with.
     */
    public static final String ADVISE_Breath_less_than_50 = "Breath_less_than_50";
    public static final String ADVISE_Blood_in_stool_Present = "Blood_in_stool_Present";
    public static final String ADVISE_Oedema_Yes = "Oedema_Yes";
    public static final String ADVISE_Palmer_Pallor_Severe = "Palmer_Pallor_Severe";
    public static final String ADVISE_Palmer_Pallor_Moderate = "Palmer_Pallor_Moderate";
    /**
     * Three pallor grades as separate strings, including an explicit None grade rather than an
     * absent value.
     */
    public static final String ADVISE_Palmer_Pallor_None = "Palmer_Pallor_None";
    public static final String ADVISE_Jaundice_severe_Baby = "jaundice_severe_baby";
    public static final String ADVISE_Jaundice_Baby = "jaundice_baby";
    /**
     * Each value encodes two answers; there are four combinations here, and the last mixes case as
     * NO and No, so it must be matched with that exact casing.
     */
    public static final String ADVISE_Malaria_YES_Stiff_Neck_YES = "Malaria_YES_Stiff_Neck_YES";
    public static final String ADVISE_Malaria_YES_Stiff_Neck_NO = "Malaria_YES_Stiff_Neck_NO";
    public static final String ADVISE_Malaria_TestDone_NO_Stiff_Neck_No = "Malaria_TestDone_NO_Stiff_Neck_No";
    public static final String ADVISE_Malaria_NO_Stiff_Neck_YES = "Malaria_NO_Stiff_Neck_YES";
    public static final String ADVISE_Physical_Exam_Severe_Acute_Malnutrition = "Physical_Exam_Severe_Acute_Malnutrition";
    public static final String ADVISE_Physical_Exam_Moderate_Acute_Malnutrition = "Physical_Exam_Moderate_Acute_Malnutrition";
    public static final String ADVISE_Physical_Exam_No_Acute_Malnutrition = "Physical_Exam_No_Acute_Malnutrition";
    /**
     * The identifier ends in 12 but the value ends in 12.4, so this constant holds
     * Physical_Exam_MUAC_more_than_12.4, period included.
     */
    public static final String ADVISE_Physical_Exam_MUAC_more_than_12 = "Physical_Exam_MUAC_more_than_12.4";
    public static final String ADVISE_Tenderness_YES = "Tenderness_YES";
    /**
     * Mutiselect is spelled the same in identifiers and values, and the baby variants end in
     * lower-case baby, e.g. ADVISE_No_Multiselect_Diarrhoea_Baby holds
     * No_Multiselect_Diarrhoea_baby.
     */
    public static final String ADVISE_No_Multiselect_Diarrhoea_More = "No_Multiselect_Diarrhoea_More";
    public static final String ADVISE_Three_Mutiselect_Diarrhoea_More = "Three_Mutiselect_Diarrhoea_More";
    public static final String ADVISE_No_Multiselect_Diarrhoea_Less = "No_Multiselect_Diarrhoea_Less";
    public static final String ADVISE_Three_Mutiselect_Diarrhoea_Less = "Three_Mutiselect_Diarrhoea_Less";
    public static final String ADVISE_Four_Mutiselect_Diarrhoea_Less = "Four_Mutiselect_Diarrhoea_Less";
    public static final String ADVISE_No_Multiselect_Diarrhoea_Baby = "No_Multiselect_Diarrhoea_baby";
    public static final String ADVISE_Two_Mutiselect_Diarrhoea_Baby = "Two_Mutiselect_Diarrhoea_baby";
    public static final String ADVISE_Two_Mutiselect_Diarrhoea_Less_Baby = "Two_Mutiselect_Diarrhoea_Less_baby";
    public static final String ADVISE_Very_Low_Weight_Baby = "very_low_weight_baby";
    public static final String ADVISE_Low_Weight_Baby = "low_weight_baby";
    public static final String ADVISE_No_Infection_Baby = "no_infection_baby";
    /**
     * Three vaccination states as lower-case strings; nothing here makes them exclusive.
     */
    public static final String ADVISE_Not_Vaccinated = "not_vaccinated";
    public static final String ADVISE_Vaccinated = "vaccinated";
    public static final String ADVISE_Vaccination_Pending = "vaccination_pending";
    /**
     * Stridor keys come as a Present and Absent pair, both with capitalised words kept in the
     * values.
     */
    public static final String ADVISE_Stridor_Present = "Stridor_Present";
    public static final String ADVISE_Stridor_Absent = "Stridor_Absent";

    /**
     * Non-final like PATIENT and NONE above, so reassignment affects every reader; the value
     * spells diarrhea differently from the identifier's DIARROHEA.
     */
    public static String IS_DIARROHEA="is_diarrhea";
    public static String IS_JAUNDICE="is_jaundice";
    public static String IS_COUGH="is_cough";
    public static String CONVULSIONS="convulsions";
    public static String VOMITING="vomiting";
    public static String UNABLE_TO_FEED="unable_to_feed";
    /**
     * UNCONSIOUS is spelled the same in identifier and value, so lookups must use that exact text.
     */
    public static String UNCONSIOUS="unconsious";

    /**
     * Follows the Danger_Sign pattern of a value identical to its identifier.
     */
    public static final String Baby_Normal = "Baby_Normal";

    /**
     * Created once when the class initialises; the private constructor below stops any other class
     * from making another instance.
     */
    public static final AppConstants INSTANCE = new AppConstants();

    private AppConstants() {
    }

    /**
     * Each URL ends in a slash, the form Retrofit's baseUrl requires; ApiClient passes
     * NDHM_BASE_URL, PDS_BASE_URL and EHOSPITAL_BASE_URL through AppUtils.serverUrl before use.
     */
    public static final String BASE_URL = "https://dss-backend.example:9000/";
    public static final String NDHM_BASE_URL = "https://healthidsbx.ndhm.gov.in/api/v1/";
    public static final String PDS_BASE_URL = "https://kutumba.karnataka.gov.in/";
    public static final String EHOSPITAL_BASE_URL = "https://api.rch.gov.in/v1/";
    public static final String NDHM_AUTH_URL = "https://dev.ndhm.gov.in/gateway/v0.5/";
    /**
     * Being compile-time constants, these credentials are inlined into referencing classes, so
     * replacing them requires rebuilding those classes too.
     */
    public static final String NDHM_AUTH_CLIENTID = "YOUR_NDHM_CLIENT_ID";
    public static final String NDHM_AUTH_SECRET = "YOUR_NDHM_CLIENT_SECRET";
}
