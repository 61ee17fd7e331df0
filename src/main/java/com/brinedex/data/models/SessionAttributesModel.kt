/*
 * Holds the signed-in session's company and user settings as Gson fills them from JSON, each
 * property bound to its snake_case key by @SerializedName. The validation switches come in pairs,
 * a pattern string with a use flag (regularExpression with useRegularExpression,
 * regularPlateExpression with usePlateRegularExpression), and both flags default to false.
 * imageQualityValidation is the only flag that defaults to true, so a reply without that key
 * leaves validation on. toString writes the same keys in a JSON-like layout.
 */
package com.brinedex.data.models

import com.google.gson.annotations.SerializedName

/**
 * The company/user settings of the signed-in session, from GET sessions/attributes and from the
 * sign-in reply (AuthResponseModel extends it). Missing keys keep the defaults below.
 */
open class SessionAttributesModel(
    @SerializedName("email")
    val email: String? = null,

    @SerializedName("language")
    val language: String? = null,

    @SerializedName("trial_info")
    val trialInfoModel: TrialInfoModel? = null,

    @SerializedName("advanced_mobile_features")
    val advancedMobileFeaturesModel: AdvancedFeaturesModel? = null,

    @SerializedName("company_support_phone")
    val companySupportPhone: String? = null,

    @SerializedName("company_support_email")
    val companySupportEmail: String? = null,

    @SerializedName("todo_only")
    val todoOnly: Boolean = false,

    @SerializedName("data_provider")
    val dataProvider: String? = null,

    @SerializedName("regular_expression")
    val regularExpression: String? = null,

    @SerializedName("additional_vin_check")
    val additionalVinCheck: String? = null,

    @SerializedName("use_regular_expression")
    val useRegularExpression: Boolean = false,

    @SerializedName("regular_plate_expression")
    val regularPlateExpression: String? = null,

    @SerializedName("use_plate_regular_expression")
    val usePlateRegularExpression: Boolean = false,

    @SerializedName("company_external_service")
    val companyExternalService: String? = null,

    @SerializedName("external_service_input_types")
    val externalServiceInputTypes: List<String>? = null,

    @SerializedName("image_quality_validation")
    val imageQualityValidation: Boolean = true,
) {
    /**
     * Prints JSON-like text keyed by the JSON names; written into support reports.
     */
    override fun toString(): String {
        // Values go in raw: strings are neither quoted nor escaped and a null prints as null, so a
        // language of en prints as "language" : en and the text is not valid JSON. Nested models
        // print through their own toString. There is no trimIndent, so each line keeps its source
        // indentation. Email and support contacts appear in full.
        return """{
        "email" : $email,
        "language" : $language,
        "trial_info" : $trialInfoModel,
        "advanced_mobile_features" : $advancedMobileFeaturesModel,
        "company_support_phone" : $companySupportPhone,
        "company_support_email" : $companySupportEmail,
        "todo_only" : $todoOnly,
        "data_provider" : $dataProvider,
        "regular_expression" : $regularExpression,
        "additional_vin_check" : $additionalVinCheck,
        "use_regular_expression" : $useRegularExpression,
        "regular_plate_expression" : $regularPlateExpression,
        "use_plate_regular_expression" : $usePlateRegularExpression,
        "company_external_service" : $companyExternalService,
        "external_service_input_types" : $externalServiceInputTypes,
        "image_quality_validation" : $imageQualityValidation
        }"""
    }
}
