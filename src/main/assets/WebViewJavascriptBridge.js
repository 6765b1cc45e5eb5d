/*
 * WebViewJavascriptBridge for the app's web views (lib.zml BridgeWebView/WorkWebView and the
 * windvane web views). The native side injects this file after a page finishes loading; it may
 * join the lines without newlines, so every statement ends with a semicolon and comments are
 * block comments.
 *
 * Page -> native: a message {handlerName, data, callbackId} or a reply {responseId, responseData}
 * is queued and the hidden iframe loads "yy://__QUEUE_MESSAGE__/". The native side then calls
 * _fetchQueue19() (its return value) or _fetchQueue() (the iframe loads
 * "yy://return/_fetchQueue/<queue>"); the queue is URI-encoded JSON array text.
 * Native -> page: _handleMessageFromNative('<message json>') with the same fields.
 */
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }

    var CUSTOM_PROTOCOL_SCHEME = 'yy';
    var QUEUE_HAS_MESSAGE = '__QUEUE_MESSAGE__/';
    var RETURN_FETCH_QUEUE = CUSTOM_PROTOCOL_SCHEME + '://return/_fetchQueue/';

    var messagingIframe;
    var sendMessageQueue = [];
    var pendingNativeMessages = [];
    var messageHandlers = {};
    var responseCallbacks = {};
    var defaultHandler = null;
    var uniqueId = 1;

    function createQueueReadyIframe(doc) {
        messagingIframe = doc.createElement('iframe');
        messagingIframe.style.display = 'none';
        doc.documentElement.appendChild(messagingIframe);
    }

    function notifyNative() {
        if (!messagingIframe) {
            createQueueReadyIframe(document);
        }
        messagingIframe.src = CUSTOM_PROTOCOL_SCHEME + '://' + QUEUE_HAS_MESSAGE;
    }

    function _doSend(message, responseCallback) {
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        sendMessageQueue.push(message);
        notifyNative();
    }

    function toText(data) {
        if (data === undefined || data === null) {
            return data;
        }
        return typeof data === 'string' ? data : JSON.stringify(data);
    }

    function send(data, responseCallback) {
        _doSend({ data: toText(data) }, responseCallback);
    }

    function callHandler(handlerName, data, responseCallback) {
        _doSend({ handlerName: handlerName, data: toText(data) }, responseCallback);
    }

    function takeQueue() {
        var messageQueueString = JSON.stringify(sendMessageQueue);
        sendMessageQueue = [];
        return encodeURIComponent(messageQueueString);
    }

    /* For web views without evaluateJavascript: the queue comes back through the iframe URL. */
    function _fetchQueue() {
        var queue = takeQueue();
        if (!messagingIframe) {
            createQueueReadyIframe(document);
        }
        messagingIframe.src = RETURN_FETCH_QUEUE + queue;
    }

    /* The value of this call is the queue as a return URL. */
    function _fetchQueue19() {
        return RETURN_FETCH_QUEUE + takeQueue();
    }

    function findHandler(message) {
        if (message.handlerName) {
            return messageHandlers[message.handlerName];
        }
        return defaultHandler;
    }

    /* Returns false when no handler is registered yet; the message then waits for one. */
    function dispatch(message) {
        if (message.responseId) {
            var responseCallback = responseCallbacks[message.responseId];
            if (responseCallback) {
                delete responseCallbacks[message.responseId];
                responseCallback(message.responseData);
            }
            return true;
        }
        var handler = findHandler(message);
        if (!handler) {
            return false;
        }
        var reply;
        if (message.callbackId) {
            var callbackResponseId = message.callbackId;
            reply = function (responseData) {
                _doSend({ responseId: callbackResponseId, responseData: toText(responseData) });
            };
        } else {
            reply = function () {
            };
        }
        try {
            handler(message.data, reply);
        } catch (exception) {
            if (typeof console !== 'undefined') {
                console.log('WebViewJavascriptBridge: handler threw.', message, exception);
            }
        }
        return true;
    }

    function flushPending() {
        var waiting = pendingNativeMessages;
        pendingNativeMessages = [];
        for (var i = 0; i < waiting.length; i++) {
            if (!dispatch(waiting[i])) {
                pendingNativeMessages.push(waiting[i]);
            }
        }
    }

    function _handleMessageFromNative(messageJSON) {
        var message = typeof messageJSON === 'string' ? JSON.parse(messageJSON) : messageJSON;
        if (!dispatch(message)) {
            pendingNativeMessages.push(message);
        }
    }

    function registerHandler(handlerName, handler) {
        messageHandlers[handlerName] = handler;
        flushPending();
    }

    function init(messageHandler) {
        defaultHandler = messageHandler || defaultHandler;
        flushPending();
    }

    var bridge = window.WebViewJavascriptBridge = {
        init: init,
        send: send,
        registerHandler: registerHandler,
        callHandler: callHandler,
        _fetchQueue: _fetchQueue,
        _fetchQueue19: _fetchQueue19,
        _handleMessageFromNative: _handleMessageFromNative
    };

    createQueueReadyIframe(document);

    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = bridge;
    document.dispatchEvent(readyEvent);

    /* Pages written for the wvjbscheme loader queue their setup functions here. */
    var setupCallbacks = window.WVJBCallbacks;
    if (setupCallbacks && setupCallbacks.length) {
        delete window.WVJBCallbacks;
        for (var j = 0; j < setupCallbacks.length; j++) {
            setupCallbacks[j](bridge);
        }
    }
})();
