/*
 * Describes the startup init request, whose reply carries the numeric ids of rich-text documents
 * such as the agreement and the policy, the same kind of int id that RichtextApi sends.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 初始化：富文本的 id
 */
public final class InitApi implements IRequestApi {

    @Override
    public String getApi() {
        return "addons/blessingapp/index/init";
    }

    public static final class Bean {

        /**
         * Both groups may be absent from the reply, in which case Gson leaves the reference null.
         */
        private ConfigDTO config;
        private SystemDTO system;

        public ConfigDTO getConfig() {
            return config;
        }

        public SystemDTO getSystem() {
            return system;
        }

        public static final class ConfigDTO {

            /**
             * Gson maps JSON keys to these field names, so renaming agreement_id or policy_id
             * stops them being filled; the getters give camel-case names instead.
             */
            private int agreement_id;
            private int policy_id;

            public int getAgreementId() {
                return agreement_id;
            }

            public int getPolicyId() {
                return policy_id;
            }
        }

        public static final class SystemDTO {

            /**
             * A key missing from the reply leaves its int at 0 rather than failing.
             */
            private int privacy_id;
            private int user_agreement_id;
            private int tech_support_id;

            public int getPrivacyId() {
                return privacy_id;
            }

            public int getUserAgreementId() {
                return user_agreement_id;
            }

            public int getTechSupportId() {
                return tech_support_id;
            }
        }
    }
}
