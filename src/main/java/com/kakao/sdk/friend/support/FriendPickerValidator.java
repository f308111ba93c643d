/*
 * Checks picker parameters and starts the friend load for a tab picker. validateParams applies up
 * to three groups of rules in a fixed order: chat filters, then CUSTOM disable options, then pick
 * counts. It throws a BadParameter ClientError at the first rule broken. defaultChatFilters
 * supplies the list the first group checks. requestFriends sends the tab's friend filter to the
 * repository from FriendRepositoryHolder, passing the skip flags, params and receiver to the
 * callback it creates.
 */
package com.kakao.sdk.friend.support;

import android.content.Context;
import android.os.Parcelable;
import android.os.ResultReceiver;

import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;
import com.kakao.sdk.friend.internal.InternalChatParams;
import com.kakao.sdk.friend.internal.InternalFriendsParams;
import com.kakao.sdk.friend.internal.InternalTabParams;
import com.kakao.sdk.friend.model.DisableSelectOption;
import com.kakao.sdk.friend.model.DisableSelectReason;
import com.kakao.sdk.friend.model.PickerChatFilter;
import com.kakao.sdk.friend.model.PickerChatSelectionType;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class FriendPickerValidator {

    /**
     * Shared instance for calling validateParams and defaultChatFilters; the class has no other
     * fields, so it holds no state between calls.
     */
    @NotNull
    public static final FriendPickerValidator INSTANCE = new FriendPickerValidator();

    /**
     * Returns normally only when every applicable rule passes. params must be an
     * InternalFriendsParams, InternalChatParams or InternalTabParams, since every branch casts to
     * one of the three.
     */
    public final void validateParams(Parcelable params, boolean skipValidatePickCount) {
        boolean isFriendsParams = params instanceof InternalFriendsParams;
        // These two tests choose which getters are read below; params that is neither type is
        // treated as InternalTabParams.
        boolean isChatParams = params instanceof InternalChatParams;
        // Chat member pickers may not include open chats
        if (!isFriendsParams && !(isChatParams && ((InternalChatParams) params).getSelectionType() == PickerChatSelectionType.CHAT)
                && !(params instanceof InternalTabParams && ((InternalTabParams) params).getChatParams().getSelectionType() == PickerChatSelectionType.CHAT)) {
            // Filters come from the chat params directly or from the tab's chat params, and null
            // or empty becomes [REGULAR], so the checks below always see a non-empty list.
            List<PickerChatFilter> chatFilters = isChatParams
                    ? defaultChatFilters(((InternalChatParams) params).getChatFilters())
                    : defaultChatFilters(((InternalTabParams) params).getChatParams().getChatFilters());
            // Example: [REGULAR, OPEN] throws here.
            if (chatFilters.contains(PickerChatFilter.OPEN))
                throw new ClientError(ClientErrorCause.BadParameter, "Chat member picker can't contain open chat member");

            // Example: [DIRECT] or [MULTI] throws, [REGULAR, DIRECT] passes, and a defaulted
            // [REGULAR] passes.
            if ((chatFilters.contains(PickerChatFilter.DIRECT) || chatFilters.contains(PickerChatFilter.MULTI)) && !chatFilters.contains(PickerChatFilter.REGULAR))
                throw new ClientError(ClientErrorCause.BadParameter, "'DIRECT' or 'MULTI' have to use with 'REGULAR'. because, chat member picker can't contain open chat member");
        }

        // Options come from whichever params type was passed; this loop runs for all three types,
        // unlike the filter checks above.
        for (DisableSelectOption option : isFriendsParams ? ((InternalFriendsParams) params).getDisableSelectOptions()
                : params instanceof InternalChatParams ? ((InternalChatParams) params).getDisableSelectOptions()
                : ((InternalTabParams) params).getDisableSelectOptions()) {
            // Options with any other reason pass without checks.
            if (option.getReason() == DisableSelectReason.CUSTOM) {
                String rawMessage = option.getMessage();
                // Trimming makes a whitespace-only message count as empty. For example, "  "
                // becomes "" and leads to the throw below.
                String message = rawMessage == null ? null : StringsKt.trim(rawMessage).toString();

                // A CUSTOM option needs both a message and uuids
                if (!(message == null || message.length() == 0)) {
                    Collection uuids = option.getUuids();
                    // continue is the only way past the throw. A CUSTOM option with message
                    // "Blocked" and empty or null uuids still throws.
                    if (!(uuids == null || uuids.isEmpty())) continue;
                }
                throw new ClientError(ClientErrorCause.BadParameter, "'uuids' and 'message' must be set for 'CUSTOM' option.");
            }
        }

        // Skipped when the caller asks, or for chat params in CHAT selection mode. Tab params are
        // still checked even when their chat params use CHAT mode.
        if (!skipValidatePickCount && !(params instanceof InternalChatParams && ((InternalChatParams) params).getSelectionType() == PickerChatSelectionType.CHAT)) {
            // Each bound is read from whichever params type was passed.
            int minPickableCount = isFriendsParams
                    ? ((InternalFriendsParams) params).getMinPickableCount()
                    : isChatParams
                    ? ((InternalChatParams) params).getMinPickableCount()
                    : ((InternalTabParams) params).getMinPickableCount();
            int maxPickableCount = isFriendsParams
                    ? ((InternalFriendsParams) params).getMaxPickableCount()
                    : isChatParams
                    ? ((InternalChatParams) params).getMaxPickableCount()
                    : ((InternalTabParams) params).getMaxPickableCount();
            // A min of 0 or less is rejected. Min is checked first, so min 0 with max 200 reports
            // this error, not the max one.
            if (minPickableCount < 1)
                throw new ClientError(ClientErrorCause.BadParameter, "Parameter minPickableCount must be greater than 1.");

            // Example: max 101 throws, while 100 passes.
            if (maxPickableCount > 100)
                throw new ClientError(ClientErrorCause.BadParameter, "Parameter maxPickableCount must be 100 or less.");

            // Equal bounds pass. Min 5 with max 3 throws.
            if (minPickableCount > maxPickableCount)
                throw new ClientError(ClientErrorCause.BadParameter, "Parameter maxPickableCount must be greater than or equal to parameter minPickableCount");
        }
    }

    // Falls back to REGULAR when no chat filter is given
    public final List<PickerChatFilter> defaultChatFilters(List<? extends PickerChatFilter> filters) {
        // Any non-empty list is returned as the same object, cast, not copied.
        return (filters == null || filters.isEmpty()) ? CollectionsKt.listOf(PickerChatFilter.REGULAR) : (List<PickerChatFilter>) filters;
    }

    /**
     * The validator argument is not read. Friends load with the tab's friend filter and country
     * codes, and the result goes to FriendsLoadedCallback with the flags, receiver and callback.
     */
    public static final void requestFriends(FriendPickerValidator validator, Context context, final boolean skipValidatePickCount, boolean skipValidateParams, InternalTabParams params, ResultReceiver resultReceiver, Function3 callback) {
        // Only the friends params inside the tab params feed the request. The whole tab params
        // object goes to the callback along with the flags.
        FriendRepositoryHolder.INSTANCE.getRepository().loadFriends(params.getFriendsParams().getFriendFilter(), params.getFriendsParams().getCountryCodeFilters(), new
                FriendsLoadedCallback(callback, params, context, skipValidatePickCount, skipValidateParams, resultReceiver));
    }
}
