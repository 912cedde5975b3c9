/*
 * Builds SQLite query text for dashboard counts and lists over health registers: pregnancy,
 * eligible couples, ANC, deliveries, mother and infant PNC, child tracking and birth registration.
 * The constants hold table or join expressions, select lists, WHERE fragments and GROUP BY tails.
 * Four builders start a SELECT from a table expression and add equality or date filters from the
 * dashboard's sub-centre, village, asha and date choices, escaping each value.
 * buildQueryForFiltersNewMonths and buildQueryForFiltersNew also append a condition string, such
 * as one of these fragments, verbatim. Fragments ending in julianday(' or = ' are halves that wrap
 * a date or year string.
 */
package org.pelrevik.dashboard;

public class FilterQuery {

	/**
	 * Between them, the three alternatives match every row: RCHID holding a value, the text
	 * 'null', or SQL NULL. Appending this therefore ends the query with a condition that removes
	 * nothing.
	 */
	private static String rchIdNullOrNot = " and (RCHID != 'null' or RCHID == 'null' or RCHID is null) ";
	/**
	 * Same all-matching test, but opening the WHERE clause, for a query that has no filter yet.
	 */
	private static String rchIdNullOrNotWhere = " where (RCHID != 'null' or RCHID == 'null' or RCHID is null) ";
	//**************************table names*****************************************************************************//
	public static final String preg_reg = "preg_reg";
	/**
	 * Table expressions are pasted after "from" and are also matched by exact text in the
	 * builders' switch statements. Changing one of these strings changes which date, village and
	 * asha columns those builders pick.
	 */
	public static final String ecs = "ecs";
	public static final String delivery = "delivery";
	public static final String anc = "anc";
	public static final String child_tracking = "child_tracking";
	public static final String birth_reg = "birth_reg";
	/**
	 * The alias p is what the p.-qualified fragments below refer to.
	 */
	public static final String preg_regP = "preg_reg p";
	/**
	 * Here preg_reg is aliased e, and p names the pend_web_nic subquery grouped by hashcode. A p.
	 * column used with this expression therefore reads pend_web_nic, not preg_reg.
	 */
	public static final String preg_regEPend_webP = " preg_reg e LEFT OUTER JOIN (select * from pend_web_nic group by hashcode) p ON e._id=p.mobile_id ";
	/**
	 * A comma join has no join test of its own. The link must come from the appended condition, as
	 * in totalStillBirthsReported with d.mobile_id=p._id.
	 */
	public static final String preg_regP_and_deliveryD    = "preg_reg p,delivery d";
	/**
	 * These LEFT JOINs carry no ON clause. The linking test, such as p._id = i.mobile_id, sits in
	 * the condition fragments below, which the builders add to the WHERE clause.
	 */
	public static final String preg_regP_and_deliveryI    = "preg_reg p LEFT JOIN delivery i";
	public static final String preg_regP_and_infant_detailsI    = "preg_reg p LEFT JOIN infant_details i";
	public static final String preg_regP_and_child_trackingCT    = "preg_reg p LEFT JOIN child_tracking ct";
	public static final String preg_regP_and_mother_pncMP    = "preg_reg p LEFT JOIN mother_pnc mp";
	public static final String preg_regP_and_infant_pncI    = "preg_reg p LEFT JOIN infant_pnc i";
	/**
	 * buildQueryForFiltersNewMonths matches this value to choose pnc_date and village_id.
	 */
	public static final String pnc = "mother_pnc";

	//**************************************************************************************************************//
	//************************************For child death region********************************************************//
	public static String childCountWithMother = " csex is not null and mcts_id is not null";
	/**
	 * This fragment only requires csex. A row whose mcts_id is '' or 0 also matches
	 * childCountWithMother above, because that fragment only excludes NULL.
	 */
	public static String childCountWithOutMother = " csex is not null and (mcts_id ='' or mcts_id is null or mcts_id = 0)";
	//**************************************************************************************************************//
	public static final String for_preg_regP_child 	= " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname";
	/**
	 * Both select lists alias columns to the same names, mcts_id, village_code, mobile, name and
	 * hname, so child and mother rows come out alike. In the child list, name is the child's cname
	 * and hname is the mother's name.
	 */
	public static final String for_preg_regP_mother 	= " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname";
	/**********child_tracking*************************/
	public static final String select_preg_reg_for_child = " crch_id mcts_id, village_code, mobile, cname name, name hname";
	/****************For eligible couples*****************/
	public static String barChartFor_ecs_spacingMethods_Part1 = " strftime('%Y', ex_text2) = '";
	/**
	 * Pairs with barChartFor_ecs_estimated_selectionForChart: one row per two-digit month of
	 * ex_text2, each with its record_count.
	 */
	public static String barChartFor_ecs_GroupBy	= " GROUP BY strftime('%m', ex_text2)";
	public static String activeEc = "  pregnant = 'N'";
	/**
	 * Renames eligible-couple columns to the names the pregnancy lists use, so all lists can share
	 * one row layout.
	 */
	public static String barChartFor_ecs_estimated_selection = " rch_id mcts_id, village village_code, name, hname, mobile";
	/**
	 * Under the month GROUP BY, SQLite takes rch_id and village from one row of each group, while
	 * count(*) covers all of its rows.
	 */
	public static String barChartFor_ecs_estimated_selectionForChart = " rch_id mcts_id, village village_code, count(*) as record_count, strftime('%m', ex_text2) as month";
	/****************For eligible couples*******ends**********/
	/****************For preg_reg**************************/
	public static  String pwRegisteredWithAadharOrAccountNumber = " (account_no is not NULL AND aadhar not in ('',0))";
	/**
	 * Unlike the fragment above, this one ignores aadhar. The fragment above also drops rows whose
	 * aadhar is NULL, because NULL NOT IN (...) is not true.
	 */
	public static  String pwRegisteredWithAccountNumber = "account_no is not NULL ";
	public static  String pwRegisteredWithSelfNumber = " whose_mobile = 'W'";
	/**
	 * Month grouping on reg_date, matched with the select below that outputs record_count and
	 * month.
	 */
	public static String barChartFor_preg_reg_GroupBy	= " GROUP BY strftime('%m', reg_date)";
	public static String barChartFor_preg_reg_estimated_selectionForChart = " count(*) as record_count, strftime('%m', reg_date) as month";
	/****************For preg_reg******ends**********/
	/****************For preg_reg EPEND WEB**************************/
	public static String barChartFor_preg_regP_Part1 = " strftime('%Y', p.reg_date) = '";
	public static String barChartFor_preg_regP_GroupBy	= " GROUP BY strftime('%m', p.reg_date)";
	public static String barChartFor_for_preg_regP_estimated_selectionForChart = " count(*) as record_count, strftime('%m', p.reg_date) as month";
	public static String directBirthReg = " (mcts_id  = '' or mcts_id = 0)";
	/****************For preg_reg EPEND WEB******ends**********/
	/****************For DEATH**************************/
	public static String maternalDeath	= " (mstate='true' or mstate='1') GROUP BY mcts_id";
	/**
	 * Same idea for children: the death flag is accepted as 1 or 'TRUE', with one row per crch_id.
	 */
	public static String childDeath	= " (cstate = 1 or cstate = 'TRUE') GROUP BY crch_id";
	/**
	 * Part1 takes a year and closing quote, Part2 is the death test, and GroupBy splits the result
	 * by registration month.
	 */
	public static String barChartFor_preg_reg_pwDeath_Part1 = " strftime('%Y', reg_date) = '";
	public static String barChartFor_preg_reg_pwDeath_Part2 = " (mstate='true' or mstate='1')";
	public static String barChartFor_preg_reg_pwDeath_GroupBy	= " GROUP BY strftime('%m', reg_date)";
	/****************For DEATH******ends**********/
	/****************For Child Death*************/

	public static String barChartFor_preg_reg_childDeath_Part2 = " (cstate = 1 or cstate = 'TRUE')";
	/**
	 * Month grouping for the child-death chart, on reg_date like the maternal-death chart.
	 */
	public static String barChartFor_preg_reg_childDeath_GroupBy	= " GROUP BY strftime('%m', reg_date)";
	/****************For Child Death******ends**********/
	// ***************For ASHA***************************//
	/****************For Highrisc pw startsat present**************/
	public static String highRiskPwAtPresent = " ((dia>90 or dia<60) or sys>140 or sys <90) and dob is null";
	/****************For Low birth weight babies startsat present**************/
	public static String lowBirthWeightbabiesAtPresent = " dob is not null and csex is NOT NULL and cweight<2.5";
	/**
	 * Unlike lowBirthWeightbabiesAtPresent, this does not require csex. Any delivered row with
	 * cweight under 2.5 counts.
	 */
	public static String lbwDenominator = " dob is NOT NULL and cweight < 2.5";
	/****************For Severe anemic pw startsat present**************/
	public static String severeAnamicAtPresent = " hb<7 and dob is null ";
	/****************For AEFIs at present**************/
	public static String totalAefiCases = " ct.mobile_id = p._id and ct.aefi_result in (1,2) GROUP BY p._id";
	/**
	 * Each AEFI fragment links child_tracking to preg_reg itself and groups by p._id. A woman with
	 * several matching rows still yields one row. Serious is aefi_result 1, non-serious 2, and the
	 * total takes both.
	 */
	public static String seriousAefiAtPresent = " ct.mobile_id = p._id and ct.aefi_result in (1) GROUP BY p._id";
	public static String nonSeriousAefiAtPresent = " ct.mobile_id = p._id and ct.aefi_result in (2) GROUP BY p._id";
	// ***************For ASHA******Ends*********************//
	// ***************Work plan*********************//
	public static String workPlanAnc1 = "  ((julianday('now') - julianday(lmp)) > 56) and anc1_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) and anc_checkup < 12 and dstate = 0 ";
	/**
	 * The ANC fragments differ only in the days since lmp, over 56, 168, 244 and 252, and in which
	 * ancN_date must still be empty. For example, lmp 60 days ago with anc1_date NULL matches
	 * workPlanAnc1 but not workPlanAnc2. All of them exclude delivered, dead or miscarried women,
	 * anc_checkup of 12 or more, and dstate other than 0.
	 */
	public static String workPlanAnc2 = "  ((julianday('now') - julianday(lmp)) > 168) and anc2_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) and anc_checkup < 12 and dstate = 0 ";
	public static String workPlanAnc3 = "  ((julianday('now') - julianday(lmp)) > 244) and anc3_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) and anc_checkup < 12 and dstate = 0 ";
	public static String workPlanAnc4 = "  ((julianday('now') - julianday(lmp)) > 252) and anc4_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) and anc_checkup < 12 and dstate = 0 ";
	/*****************Condition for Child**********************************************************************/
	public static  String workPlanOpv 		=  "  cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null and csex is NOT NULL and opv0 is null ";	
	/**
	 * Each birth-dose fragment takes a live registered child: cname set, child_reg not 0, cstate
	 * NULL, '', 0 or 'false', and dob and csex present. It then tests that one birth-dose column
	 * is still empty.
	 */
	public static  String workPlanHebP 		=  " cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null and csex is NOT NULL and hepb0 is null ";

	public static  String workPlanBcg 		= "  cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null and csex is NOT NULL and bcg0 is null ";
	public static  String workPlanVitK 		= "  cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null and csex is NOT NULL and vitk is null ";
	/**
	 * Due once the child is over 42 days old and any first-round dose is missing. dpt1 counts as
	 * missing only when pentavelent1 is also NULL, since either one covers that dose.
	 */
	public static  String workPlan6Weeks 	= "  cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null and csex is NOT NULL and (opv1 is null or  (dpt1 is null AND pentavelent1 is null) OR hepb1 is null or  rota1 is null or ipv1 is null or pcv1 is null ) and julianday('now') - julianday(dob) > 42 ";
	/**
	 * Each branch finds a second dose still empty while the first was given more than 28 days ago.
	 * For example, opv1 30 days back with opv2 NULL matches. The dpt and hepb branches are skipped
	 * when pentavelent1 is set, and the pentavalent branch when dpt1 is set.
	 */
	public static  String workPlan10Weeks 	= "  cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null and csex is NOT NULL and ((opv2 is NULL and opv1 is not null and julianday('now') - julianday(opv1) > 28) or (dpt2 is NULL and dpt1 is not null and pentavelent1 is null and julianday('now') - julianday(dpt1) > 28) or (hepb2 is NULL and hepb1 is not null and pentavelent1 is null and julianday('now') - julianday(hepb1) > 28) or (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null and julianday('now') - julianday(pentavelent1) > 28)or (rota2 is NULL and rota1 is not null and julianday('now') - julianday(rota1) > 28))  ";
	/**
	 * Same 28-day rule one step later: third doses after second doses, plus ipv2 after ipv1, with
	 * the same dpt and pentavalent exclusions.
	 */
	public static  String workPlan14Weeks 	= "  cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null and csex is NOT NULL and ((opv3 is NULL and opv2 is not null and julianday('now') - julianday(opv2) > 28) or (dpt3 is NULL and dpt2 is not null and pentavelent1 is null and julianday('now') - julianday(dpt2) > 28) or (hepb3 is NULL and hepb2 is not null and pentavelent1 is null and julianday('now') - julianday(hepb2) > 28) or (pentavalent3 is NULL and pentavalent2 is not null and dpt1 is null and julianday('now') - julianday(pentavalent2) > 28) or (rota3 is NULL and rota2 is not null and julianday('now') - julianday(rota2) > 28) or (ipv2 is NULL and ipv1 is not null and julianday('now') - julianday(ipv1) > 28))  ";	

	/**
	 * Past 274 days from dob. The child matches when both khasra and mr1 are empty (either one is
	 * enough), or when vitamina or tt10 is empty.
	 */
	public static  String workPlan9Months 	= "  cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null and csex is NOT NULL and (((khasra is null and julianday('now')-julianday(dob) > 274 ) AND (mr1 is null and julianday('now')-julianday(dob) > 274 ))or (vitamina is null and julianday('now')-julianday(dob) > 274) or (tt10 is null and julianday('now')-julianday(dob) > 274)) ";
	/**
	 * Past 487 days from dob. Unlike the other child work plans it does not require csex, and tt16
	 * is due only once tt10 has been given.
	 */
	public static  String workPlan16Months 	= " cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null and (((mr2 is NULL and julianday('now') - julianday(dob) > 487) AND (khasra2 is NULL and julianday('now') - julianday(dob) > 487)) or (pbooster1 is NULL and julianday('now') - julianday(dob) > 487) or (dbooster1 is NULL and julianday('now') - julianday(dob) > 487) or (tt16 is NULL and tt10 is not null and julianday('now') - julianday(dob) > 487)) ";	
	/**
	 * "dstate is 1" acts as equality in SQLite. ex_text1 below 7 or unset keeps children whose PNC
	 * visits are not complete.
	 */
	public static String workPlanChildPnc   = " dstate is 1 and dob is not null and csex is not null and mcts_id != '' and (ex_text1 is NULL or ex_text1 < 7) and  (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
	/**
	 * The second vitamin A dose falls due 274 days after the first. Each later dose, through
	 * vitamina9, falls due 182 days after the one before it.
	 */
	public static  String workPlanVitamin 	= " cname is not null and child_reg <> 0 and (cstate is null or cstate ='' or cstate=0 or cstate='false') and dob is not null and csex is not NULL and ((vitamina2 is null and vitamina is not null and julianday('now') - julianday(vitamina) > 274 ) or (vitamina3 is null and vitamina2 is not null and julianday('now') - julianday(vitamina2) > 182 ) or (vitamina4 is null and vitamina3 is not null and julianday('now') - julianday(vitamina3) > 182 ) or (vitamina5 is null and vitamina4 is not null and julianday('now') - julianday(vitamina4) > 182 ) or (vitamina6 is null and vitamina5 is not null and julianday('now') - julianday(vitamina5) > 182 ) or (vitamina7 is null and vitamina6 is not null and julianday('now') - julianday(vitamina6) > 182 ) or (vitamina8 is null and vitamina7 is not null and julianday('now') - julianday(vitamina7) > 182 ) or (vitamina9 is null and vitamina8 is not null and julianday('now') - julianday(vitamina8) > 182 ) ) ";	
	/**
	 * Delivered, living mothers with an mcts_id and fewer than 7 PNC checkups.
	 */
	public static String workPlanPwPnc   = "  dstate is 1 and (mstate='false' or mstate='0' or mstate is null) and mcts_id != '' and pnc_checkup <7 and dob is not null  ";
	/**
	 * These blank fragments make the builders append only a space with no where or and. The query
	 * is then left without any extra condition.
	 */
	public static  String workPlanHighBp 	= "  ";
	public static  String workPlanLowBp 	= "  ";
	public static  String workPlanHemo 		= "  ";
	public static  String workPlanWeight 	= "  ";
	public static  String workPlanLbw 		= "  ";
	public static  String workPlanExtra 	= "  ";
	public static String postAbortionIucdMethod = " ";
	/*
	 * *******************ANC****( where register name = anc)*******************************
	 */
	public static String fullAncServicesGivenToPw = " anc_checkup > 3 and (dob is NULL or dob = '')";
	/**
	 * anc_checkup > 3 means at least four checkups, on women not yet delivered (dob NULL or '').
	 * Both fragments hold the same test.
	 */
	public static String percentageOfPwWith4AncServicesWhoReceived = " anc_checkup > 3 and (dob is NULL or dob = '')";
	/*************anc ends****************************************************
	 * 
	 * *******************ECs****( where register name = ecs)*******************************
	 */
	public static String ecPendingForReRegistered = " ex_text5 is NOT 0 AND (pregnant = 'S'  or (julianday('now')-julianday(lmp)) >323)";
	public static String usageOfPermanentSterilizationMethod = " (resources = 'F' or resources = 'E')";
	public static String usageOfAnyContraceptiveMethod = " (resources is not null and resources != '') and pregnant = 'N'";
	public static String usageOfEmergencyMethod = " resources = 'G' and pregnant = 'N'";
	public static String usageOfIucdMethod = " (resources = 'D' or resources = 'C') and pregnant = 'N'";
	/**
	 * NULL resources fails both tests, so it counts as no spacing method, along with 'Z' and blank
	 * text.
	 */
	public static String usageOfSpacingMethod = " resources!= 'Z' and trim(resources) != '' and pregnant = 'N'";
	/**
	 * Living children are counted as children_born_male plus childern_born_female. The three
	 * fragments split rows into sums of 0, exactly 1, and 2 or more.
	 */
	public static String ecWithNoChildren = " (children_born_male+childern_born_female)=0";
	public static String ecWithOneLivingChildren = " (children_born_male+childern_born_female)>0 and (children_born_male+childern_born_female)=1";
	public static String ecWithTwoOrMoreLivingChildren = " ((children_born_male+childern_born_female)>0 and (children_born_male+childern_born_female)>=2)";
	/**
	 * Drops blank and 0 adhar values, and NULL as well, for the same NOT IN reason as the aadhar
	 * fragment.
	 */
	public static String ecRegisteredWithAadharOrEnrollmentNumber = " adhar not in ('',0)";
	
	public static String barChartFor_preg_reg_abortion_Part2 = " dob is null and (miscarriage='true' or miscarriage='1')";// usage for pregnancy register
	
	/**
	 * Month grouping for the abortion chart, on reg_date.
	 */
	public static String barChartFor_preg_reg_abortion_GroupBy = " GROUP BY strftime('%m', reg_date)";
	
	/**
	 * The caller inserts a reference date between Part1 and one suffix. For example, Part1 +
	 * "<date>" + child1Year gives csex is not null and julianday('<date>') - julianday(dob) > 365.
	 * The other suffixes set 270 and 730 days.
	 */
	public static String childDenominatorPart1 = " csex is not null and julianday('";
	public static String child1Year = "') - julianday(dob) > 365";
	public static String child9Months = "') - julianday(dob) > 270";
	public static String child2Years = "') - julianday(dob) > 730";
	/**
	 * Drop-out rows have khasra but no khasra2 and are over 485 days old at the date placed
	 * between Part1 and Part2.
	 */
	public static String measles1ToMeasles2DropOutRatePart1 = " dob is not null and csex is NOT NULL and khasra is not NULL and khasra2 is NULL and (julianday('";
	public static String measles1ToMeasles2DropOutRatePart2 = "') - julianday(dob)) > 485";
	/**
	 * Penta1 given but pentavalent3 missing, for children over 270 days old at the inserted date.
	 */
	public static String penta1ToPenta3DropOutRatePart1 = " dob is not null and csex is NOT NULL and pentavelent1 is not NULL and pentavalent3 is NULL and (julianday('";
	public static String penta1ToPenta3DropOutRatePart2 = "') - julianday(dob)) > 270";
	/**
	 * bcg0 given but khasra missing, for children over 365 days old at the inserted date.
	 */
	public static String bcgMeaslesDropOutRatePart1 = " dob is not null and csex is NOT NULL and bcg0 is not NULL and khasra is NULL and (julianday('";
	public static String bcgMeaslesDropOutRatePart2 = "') - julianday(dob)) > 365";
	/**
	 * Full immunization needs bcg0, all three pentavalent or all three dpt doses, and khasra, at
	 * an age over 365 days at the inserted date.
	 */
	public static String fullImmunization0To1Part1 = " dob is not null and csex is NOT NULL and bcg0 is not null AND ((pentavelent1 is NOT NULL and pentavalent2 is not null and pentavalent3 is not null) or (dpt1 is NOT null and dpt2 is NOT NULL and dpt3 is NOT null)) and khasra is NOT null and  (julianday('";
	public static String fullImmunization0To1Part2 = "') - julianday(dob)) > 365";

	/**
	 * Adds dbooster1 and khasra2 to the first-year set, with age over 730 days.
	 */
	public static String fullImmunization1To2Part1 = " dob is not null and csex is NOT NULL and bcg0 is not null AND ((pentavelent1 is NOT NULL and pentavalent2 is not null and pentavalent3 is not null) or (dpt1 is NOT null and dpt2 is NOT NULL and dpt3 is NOT null)) and khasra is not null and dbooster1 is NOT NULL and khasra2 is NOT null and  (julianday('";
	public static String fullImmunization1To2Part2 = "') - julianday(dob)) > 730";
	public static String birthDoseBcgCoverage = " dob is not null and csex is NOT NULL and bcg0 is not NULL";
	public static String measlesCoverage = " dob is not null and csex is NOT NULL and khasra is not NULL";
	// ******************************************************************************************************//
	public static String activePw = " dob is NULL";
	/**
	 * activePw keeps rows with no dob. This fragment keeps delivered rows that also have an lmp.
	 */
	public static String deActivePw = " dob is NOT NULL and lmp is not null";
	// ****************************deliveries conducted by skilled birth attendant
	public static String deliveriesConductedBySkilledBirthAttendant = " p._id = i.mobile_id and i.who_conduct_delivery in (6, 3, 4)";
	/**
	 * Home deliveries = dplace=22
	 */
	public static String homeDeliveriesReported = " dplace=22";
	/**
	 * Same test as barChartFor_preg_reg_abortion_Part2.
	 */
	public static String abortion = " dob is null and (miscarriage='true' or miscarriage='1')";
	/**
	 * Post-partum contraceptive users = mother PNC records with a ppc set and not 'Z'
	 * **/
	public static String usageOfPostPartumContraceptiveMethod = " p._id = mp.mobile_id and mp.ppc!='' and mp.ppc != 'Z'";
	/**
	 * Complete PNC means exactly 6 or 7 checkups.
	 */
	public static String motherWhoReceivedCompletePncService = " (pnc_checkup=6 or pnc_checkup=7)";

	/**
	 * The correlated EXISTS counts each p row once, however many of its infant_details rows have
	 * breast_feeding 'true'. It needs preg_reg aliased as p.
	 */
	public static String breastFeedingInOneHour = " EXISTS( SELECT mobile_id from infant_details where breast_feeding = 'true' AND mobile_id=p._id)";
	
	public static String totalRegisteredPw = " lmp is not null and edd is not null";
	public static String totalRegisteredChild = " child_mcts is not null";
	/**
	 * NULL dplace fails both != 22 and the explicit NULL check, so rows with no place are left
	 * out.
	 */
	public static String institutionalDelivery = " dplace!=22 and dplace is not null";
	public static String cSectionDeliveriesReported = " dtype=2 and dplace is not null";
	/**
	 * The sector fragments restrict dtype 2 to the dplace codes listed. The trailing NULL check is
	 * already implied by those equalities.
	 */
	public static String cSectionDeliveriesReportedInPrivateSector = " dtype=2 and (dplace=20 or dplace=21) and dplace is not null";
	public static String cSectionDeliveriesReportedInPublicSector = " dtype=2 and dplace=19 and dplace is not null";


	/**
	 * Both fragments hold the same test: delivered women with no PNC checkup.
	 */
	public static String motherWhoDidNotReceivedAnyPncService = " pnc_checkup=0 and dob is not null";
	public static String motherNotReceivedAnyPnc = " pnc_checkup =0 and dob is not null";
	public static String newBornWhoVisitedByAsha6Or7Times = " ex_text1 in (6,7)";

	public static String preTermDeliveriesReported = "  p._id = i.mobile_id and i.infant_term = 'P'";
	public static String totalDeliveriesReported = "  dob is not NULL and edd is not null";
	/**
	 * Relies on the comma join's d alias. Still births count only when still_birth is neither 0
	 * nor NULL.
	 */
	public static String totalStillBirthsReported = " d.mobile_id=p._id and d.still_birth !=0 and d.still_birth is not null";
	/**
	 * NULL date_of_death fails != '' as well, so only rows with a non-blank date count.
	 */
	public static String infantDeathInPncPeriod = " p._id = i.mobile_id and i.date_of_death !=''";
	/**
	 * The julianday difference is in days, so > 2 takes stays longer than 48 hours. For example, a
	 * 2.5-day gap matches.
	 */
	public static String dischargeAfter48HoursOfDelivery = " p._id = i.mobile_id and julianday(i.date_discharge) - julianday(i.dob) >2";
	public static String infantRegisteredWithDangerSign = "  p._id = i.mobile_id and i.birth_defect in (1,2,3,4,5,6,99)";

	// doubles single quotes so filter values stay inside their SQL string literal
	private static String escapeSql(String value) {
		// replace throws NullPointerException on null. Every call site here has already
		// null-checked or dereferenced the value it passes.
		return value.replace("'", "''");
	}
	
	/**
	 * Returns "Select <groupby_column> from <tempOne>" plus village, asha and date-range filters,
	 * then the condition; row_id adds no filter. For example, ecs, field_id "V1", field_sub_id
	 * "All", dates s and e, and activeEc give: Select ... from ecs where village = 'V1' and
	 * survey_date>= 's' AND survey_date<= 'e' and   pregnant = 'N'.
	 */
	public static String buildQueryForFiltersNewMonths(String tempOne, String row_id, String field_id, String field_sub_id, String startDate, String endDate, String groupby_column, String condition) {

        // count records whether a " where " has been written, so later filters join with " and ".
        int count=0;

		String query = "Select " + groupby_column + " from " + tempOne;

		// row_id is always dereferenced here, so null throws NullPointerException; field_id and
		// field_sub_id are read only when the earlier tests pass. The branch leaves the query
		// unchanged.
		if (row_id.equalsIgnoreCase("All") && field_id.equalsIgnoreCase("All") && field_sub_id.equalsIgnoreCase("Select")) {
			query = query + "";
		}
		String surveyDate = "survey_date";
		String anc_date = "anc_date";
		String v_code = "village_code";
		String a_id = "asha_id";
		// date range and village columns depend on the register queried
		switch (tempOne) {
		// These tables and joins range on immu_date. Tables not listed, such as preg_regP or
		// preg_regEPend_webP, fall to the default: reg_date with village_code and asha_id.
		case preg_regP_and_infant_detailsI:
		case preg_regP_and_child_trackingCT:
		case child_tracking:
		case preg_regP_and_infant_pncI:
			surveyDate = "immu_date";
			anc_date = "immu_date";
			break;
		case ecs:
			surveyDate = "survey_date";
			anc_date = "survey_date";
			v_code = "village";
			break;
		case pnc :
			surveyDate = "pnc_date";
			anc_date = "pnc_date";
			v_code = "village_id";
			break;
		case delivery :
			surveyDate = "dob";
			anc_date = "dob";
			v_code = "village_id";
			break;
		case anc :
			surveyDate = "anc_date";
			anc_date = "anc_date";
			v_code = "village_id";
			break;
		// The comma join qualifies village and asha with p. but leaves reg_date unqualified.
		case preg_regP_and_deliveryD :
			surveyDate = "reg_date";
			anc_date = "reg_date";
			v_code = "p.village";
			a_id = "p.asha_id";
			break;
		case birth_reg :
			surveyDate = "reg_date";
			anc_date = "reg_date";
			v_code = "village_id";
			break;
		case preg_reg:
		default:
			surveyDate = "reg_date";
			anc_date = "reg_date";
			break;
		}
		// "All" or an empty value means no village filter.
		if (field_id != null && !field_id.equalsIgnoreCase("All") && !field_id.equalsIgnoreCase("")) {
			count++;

			query =  query + " where " + v_code + " = '" + escapeSql(field_id) + "'";
		}
		// "Select", "All" and empty all mean no asha filter.
		if (field_sub_id != null && !field_sub_id.equalsIgnoreCase("Select") && !field_sub_id.equalsIgnoreCase("All")
				&& !field_sub_id.equalsIgnoreCase("")) {
			if (count == 0) {
				count++;

				query = query + " where " + a_id + " = '" + escapeSql(field_sub_id) + "'";
			} else {
				query = query + " and " + a_id + " = '" + escapeSql(field_sub_id) + "'";
			}
		}

		// The range applies only when both bounds are non-empty; a null endDate throws. The bounds
		// go in as quoted literals and are inclusive at both ends.
		if (startDate != null && !startDate.equalsIgnoreCase("") && !endDate.equalsIgnoreCase("")) {
			if (count == 0) {
				count++;
				query = query + " where " + surveyDate + ">= '" + escapeSql(startDate) + "' AND " + anc_date + "<= '" + escapeSql(endDate) + "'";
			} else {
				query = query + " and " + surveyDate + ">= '" + escapeSql(startDate) + "' AND " + anc_date + "<= '" + escapeSql(endDate) + "'";
			}
		}
		// The choice between where and and depends on the query text, not on count. A "where"
		// anywhere in groupby_column or tempOne also leads to " and ".
		if(!query.toLowerCase().contains("where")) {
			// A blank condition is appended after a single space with no connector; a null
			// condition throws NullPointerException.
			if(!condition.trim().equalsIgnoreCase("")) {
				query = query + " where " + condition;
			} else {
				query = query + " " + condition;
			}
		} else {
			if(!condition.trim().equalsIgnoreCase("")) {
				query = query + " and " + condition;
			} else {
				query = query + " " + condition;
			}
		}
		return query;
	}
	/**
	 * Like the month variant, but it filters by equality on the financial-year column instead of a
	 * date range. For example, preg_regP_and_deliveryD, field_id "All", field_sub_id "A7" and date
	 * "FY" give: Select c from preg_reg p,delivery d where p.asha_id = 'A7' and p.financial_year =
	 * 'FY' and <condition>.
	 */
	public static String buildQueryForFiltersNew(String tempOne, String row_id, String field_id, String field_sub_id, String date, String column, String condition) {

        int count=0;

		String query = "Select " + column + " from " + tempOne;

		if (row_id.equalsIgnoreCase("All") && field_id.equalsIgnoreCase("All") && field_sub_id.equalsIgnoreCase("Select") && date.equalsIgnoreCase("All")) {
			query = query + "";
		}

		String v_code = "village_code";
		String a_id = "asha_id";
		String fYear = "financial_year";
		// Only the comma join and ecs change column names. Each other listed case falls through to
		// default and keeps village_code, asha_id and financial_year.
		switch (tempOne) {
		case preg_regP_and_deliveryD :
			v_code = "p.village";
			a_id = "p.asha_id";
			fYear = "p.financial_year";
			break;
		case ecs:
			v_code = "village";
			break;
		case preg_regP_and_infant_detailsI :
		case preg_reg:
		case birth_reg :
		case preg_regP_and_child_trackingCT :
		case preg_regP :
		case preg_regP_and_infant_pncI :
		default:
			break;

		}
		if (field_id != null && !field_id.equalsIgnoreCase("All") && !field_id.equalsIgnoreCase("")) {
			count++;

			query =  query + " where " + v_code + " = '" + escapeSql(field_id) + "'";
		}
		if (field_sub_id != null && !field_sub_id.equalsIgnoreCase("Select") && !field_sub_id.equalsIgnoreCase("All")
				&& !field_sub_id.equalsIgnoreCase("")) {
			if (count == 0) {
				count++;

				query = query + " where " + a_id + " = '" + escapeSql(field_sub_id) + "'";
			} else {
				query = query + " and " + a_id + " = '" + escapeSql(field_sub_id) + "'";
			}
		}
		// "All", "Select" and empty all skip the financial-year filter.
		if (date != null && !date.equalsIgnoreCase("All") && !date.equalsIgnoreCase("Select") && !date.equalsIgnoreCase("")) {
			if (count == 0) {
				count++;
				query = query + " where " + fYear + " = '" + escapeSql(date) + "'";
			} else {
				query = query + " and " + fYear + " = '" + escapeSql(date) + "'";
			}
		}
		// The condition is placed as in buildQueryForFiltersNewMonths: after " where " or " and ",
		// or after a bare space when blank.
		if(!query.toLowerCase().contains("where")) {
			if(!condition.trim().equalsIgnoreCase("")) {
				query = query + " where " + condition;
			} else {
				query = query + " " + condition;
			}
		} else {
			if(!condition.trim().equalsIgnoreCase("")) {
				query = query + " and " + condition;
			} else {
				query = query + " " + condition;
			}
		}
		return query;
	}
	/**
	 * Selects every column and adds equality filters on Sub_Center_Code, village_code, asha_id and
	 * financial_year. It then always appends the all-matching RCHID test, so the result ends
	 * inside a WHERE clause. For example, "All", "V1", "All", "All" give: Select * from t where
	 * village_code = 'V1' and (RCHID ...).
	 */
	public static String buildQueryForFilters(String tempOne, String row_id, String field_id, String field_sub_id, String date) {

        int count=0;

        String query = "Select * from " + tempOne;


        if (row_id.equalsIgnoreCase("All") && field_id.equalsIgnoreCase("All") && field_sub_id.equalsIgnoreCase("Select") && date.equalsIgnoreCase("All")) {
            query = query + "";
        }

        // Unlike the New variants, an empty string counts as a value here and yields a filter such
        // as = ''.
        if (row_id != null && !row_id.equalsIgnoreCase("All")) {
            count++;


            query =  query + " where " + "Sub_Center_Code" + " = '" + escapeSql(row_id) + "'";
        }

        if (field_id != null && !field_id.equalsIgnoreCase("All")) {

            if (count == 0) {
                query = query + " where " + "village_code" + " = '" + escapeSql(field_id) + "'";
                count++;
            } else {
                query = query + " and " + "village_code" + " = '" + escapeSql(field_id) + "'";
            }
        }

        if (field_sub_id != null && !field_sub_id.equalsIgnoreCase("Select") && !field_sub_id.equalsIgnoreCase("All")) {
            if (count == 0) {
                query = query + " where " + "asha_id" + " = '" + escapeSql(field_sub_id) + "'";
                count++;
            } else {
                query = query + " and " + "asha_id" + " = '" + escapeSql(field_sub_id) + "'";
            }
        }
        // This last filter does not increment count, since no filter comes after it.
        if (date != null && !date.equalsIgnoreCase("All")) {
            if (count == 0) {
                query = query + " where " + "financial_year" + " = '" + escapeSql(date) + "'";
            } else {
                query = query + " and " + "financial_year" + " = '" + escapeSql(date) + "'";
            }
        }
        // The case-sensitive search is enough because this method writes "where" in lower case.
        // With no filters the result is Select * from t where (RCHID ...).
        if(!query.contains("where"))
            query = query + rchIdNullOrNotWhere;
        else
            query = query + rchIdNullOrNot;

        return query;
    }


    /**
     * Each filter is appended with " and " directly after the table expression, whatever count
     * holds. With every argument at its "All" or "Select" value, the result is Select * from t
     * where (RCHID ...).
     */
    public static String buildQueryForFilters2(String tempOne, String row_id, String field_id, String field_sub_id, String date) {

        int count=0;

        String query = "Select * from " + tempOne;


        if (row_id.equalsIgnoreCase("All") && field_id.equalsIgnoreCase("All") && field_sub_id.equalsIgnoreCase("Select") && date.equalsIgnoreCase("All")) {
            query = query + "";
        }

        if (row_id != null && !row_id.equalsIgnoreCase("All")) {
            count++;
            query = query + " and " + "Sub_Center_Code" + " = '" + escapeSql(row_id) + "'";
        }

        if (field_id != null && !field_id.equalsIgnoreCase("All")) {

            if (count == 0) {

               query = query + " and village_code" + " = '" + escapeSql(field_id) + "'";
                count++;
            } else {
                query = query + " and " + "village_code" + " = '" + escapeSql(field_id) + "'";
            }
        }

        if (field_sub_id != null && !field_sub_id.equalsIgnoreCase("Select") && !field_sub_id.equalsIgnoreCase("All")) {
            if (count == 0) {
                query = query + " and " + "asha_id" + " = '" + escapeSql(field_sub_id) + "'";
            } else {
               query = query + " and " + "asha_id" + " = '" + escapeSql(field_sub_id) + "'";
            }
        }
        if (date != null && !date.equalsIgnoreCase("All")) {
            if (count == 0) {
                query = query + " and financial_year" + " = '" + escapeSql(date) + "'";
            } else {
                query = query + " and " + "financial_year" + " = '" + escapeSql(date) + "'";
            }
        }

        if(!query.contains("where"))
            query = query + rchIdNullOrNotWhere;
        else
            query = query + rchIdNullOrNot;

        return query;
    }

	/**
	 * Returns only a condition string: a single space, then " and ..." for each chosen filter, for
	 * appending after an existing WHERE. For example, "All", "V1", "Select", "F" give "  and
	 * village_code = 'V1' and financial_year = 'F'". All defaults give " ".
	 */
	public static String buildConditionOnlyForFilters(String Sub_Center_Code, String field_id, String field_sub_id, String date) {

		String query = " ";

		if (Sub_Center_Code.equalsIgnoreCase("All") && field_id.equalsIgnoreCase("All") && field_sub_id.equalsIgnoreCase("Select") && date.equalsIgnoreCase("All")) {
			query = query + "";
		}

		// As in buildQueryForFilters, an empty string is not skipped and becomes an = '' filter.
		if (Sub_Center_Code != null && !Sub_Center_Code.equalsIgnoreCase("All")) {
			query = query + " and Sub_Center_Code = '" + escapeSql(Sub_Center_Code) + "'";
		}

		if (field_id != null && !field_id.equalsIgnoreCase("All")) {

			query = query + " and village_code = '" + escapeSql(field_id) + "'";
		}

		if (field_sub_id != null && !field_sub_id.equalsIgnoreCase("Select") && !field_sub_id.equalsIgnoreCase("All")) {
			query = query + " and asha_id = '" + escapeSql(field_sub_id) + "'";
		}
		if (date != null && !date.equalsIgnoreCase("All")) {
			query = query + " and financial_year = '" + escapeSql(date) + "'";
		}

		return query;
	}

}
