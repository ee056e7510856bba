/*
 * Builds the JavaScript strings that the Android WebView host injects into its pages, and one
 * helper that formats inset values for them. The individual snippets are constants.
 * allEssentialScripts joins them in a fixed order: back handler, safe-area handler, viewport tag,
 * selection CSS, then the noonApi bridge. The whole block is wrapped in a guard that returns early
 * once window.noonApiInitialized and window.noonApi are both set. earlyInjectionScript checks
 * document.readyState: while the page is loading it writes that block through document.write, and
 * otherwise it runs the block inline. Most bridge calls return Promises that reject when
 * window.AndroidInterface lacks the matching method.
 */
package com.evbedex.minuteskit.utils

/**
 * JavaScript snippets injected into the MinutesKit Android WebView.
 */
object InjectedJs {

    /**
     * Injected JavaScript code that runs after page load to disable text selection and long press
     */
    const val DISABLE_SELECTION_JS = """
        (function() {
          var style = document.createElement('style');
          style.type = 'text/css';
          style.innerHTML = `
            * { -webkit-user-select: none !important; -webkit-touch-callout: none !important; }
            input, textarea, [contenteditable="true"] {
              -webkit-user-select: text !important; -webkit-touch-callout: default !important;
            }
          `;
          document.head.appendChild(style);
        })();
    """


    /**
     * Viewport meta tag for mobile layout with zooming disabled
     */
    const val VIEWPORT_HANDLER = """
        (function() {
            var meta = document.createElement('meta');
            meta.name = 'viewport';
            meta.content = 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no';
            document.getElementsByTagName('head')[0].appendChild(meta);
        })();
    """

    /**
     * Routes window.history.back to the native back handler when available
     */
    const val BACK_HANDLER_OVERRIDE = """
        (function() {
            var originalBack = window.history.back;
            window.history.back = function() {
                if (window.AndroidInterface && window.AndroidInterface.onBackClicked) {
                    window.AndroidInterface.onBackClicked();
                } else {
                    originalBack.apply(this, arguments);
                }
            };
        })();
    """

    /**
     * noonApi namespace that bridges web calls to the native AndroidInterface
     */
    const val NOON_API_HANDLER = """
        (function() {
            // Create noonApi namespace with proper structure
            window.noonApi = {
                // Locale management
                locale: {
                    changeCountry: function() {
                        return new Promise(function(resolve, reject) {
                            if (window.AndroidInterface && window.AndroidInterface.changeCountry) {
                                try {
                                    window.AndroidInterface.changeCountry();
                                    resolve();
                                } catch (e) {
                                    reject(e);
                                }
                            } else {
                                reject(new Error('Country selection not available'));
                            }
                        });
                    },
                    
                    changeLanguage: function() {
                        return new Promise(function(resolve, reject) {
                            if (window.AndroidInterface && window.AndroidInterface.changeLanguage) {
                                try {
                                    window.AndroidInterface.changeLanguage();
                                    resolve();
                                } catch (e) {
                                    reject(e);
                                }
                            } else {
                                reject(new Error('Language selection not available'));
                            }
                        });
                    }
                },
                
                // Tracking management  

                trackUserState: function(state) {
                    return new Promise(function(resolve, reject) {
                        if (!state || typeof state !== 'object') {
                            var error = new Error('Invalid state data: object expected');
                            console.error(error.message);
                            reject(error);
                            return;
                        }
                        
                        if (window.AndroidInterface && window.AndroidInterface.trackUserState) {
                            try {
                                var jsonString = JSON.stringify(state);
                                window.AndroidInterface.trackUserState(jsonString);
                                resolve();
                            } catch (e) {
                                console.error('Error tracking user state:', e);
                                reject(e);
                            }
                        } else {
                            var error = new Error('trackUserState interface not available');
                            console.error(error.message);
                            reject(error);
                        }
                    });
                },
                
                onOrderSuccess: function(order) {
                    return new Promise(function(resolve, reject) {
                        if (!order || typeof order !== 'object') {
                            var error = new Error('Invalid order data: object expected');
                            console.error(error.message);
                            reject(error);
                            return;
                        }
                        
                        if (window.AndroidInterface && window.AndroidInterface.onOrderSuccess) {
                            try {
                                var jsonString = JSON.stringify(order);
                                window.AndroidInterface.onOrderSuccess(jsonString);
                                resolve();
                            } catch (e) {
                                console.error('Error tracking order success:', e);
                                reject(e);
                            }
                        } else {
                            var error = new Error('onOrderSuccess interface not available');
                            console.error(error.message);
                            reject(error);
                        }
                    });
                },
                
                trackEvent: function(payload) {
                    return new Promise(function(resolve, reject) {
                        if (!payload || typeof payload !== 'object') {
                            var error = new Error('Invalid payload data: object expected');
                            console.error(error.message);
                            reject(error);
                            return;
                        }
                        
                        if (window.AndroidInterface && window.AndroidInterface.trackEvent) {
                            try {
                                var jsonString = JSON.stringify(payload);
                                window.AndroidInterface.trackEvent(jsonString);
                                resolve();
                            } catch (e) {
                                console.error('Error tracking event:', e);
                                reject(e);
                            }
                        } else {
                            var error = new Error('trackEvent interface not available');
                            console.error(error.message);
                            reject(error);
                        }
                    });
                },
                
                trackHome: function(isHome) {
                    return new Promise(function(resolve, reject) {
                        if (typeof isHome !== 'boolean') {
                            var error = new Error('Invalid isHome data: boolean expected');
                            console.error(error.message);
                            reject(error);
                            return;
                        }
                        
                        if (window.AndroidInterface && window.AndroidInterface.trackHomePage) {
                            try {
                                window.AndroidInterface.trackHomePage(isHome);
                                resolve();
                            } catch (e) {
                                console.error('Error tracking home page:', e);
                                reject(e);
                            }
                        } else {
                            var error = new Error('trackHomePage interface not available');
                            console.error(error.message);
                            reject(error);
                        }
                    });
                },
                // Apple Pay methods (not available on Android)
                isApplePayAvailable: function(){
                    return false; // Apple Pay not available on Android
                },
                // Address management
                onAddressChange: function(addressData) {
                    // Validate required data
                    if (!addressData || typeof addressData.lat !== 'number' || typeof addressData.lng !== 'number') {
                        var error = new Error('Invalid address data: lat and lng are required');
                        console.error(error.message);
                        return Promise.reject(error);
                    }
                    
                    return new Promise(function(resolve, reject) {
                        if (window.AndroidInterface && window.AndroidInterface.onAddressChange) {
                            try {
                                window.AndroidInterface.onAddressChange(
                                    addressData.lat,
                                    addressData.lng,
                                    addressData.address || null,
                                    addressData.addressCode || null,
                                    addressData.addressVersion || null
                                );
                                resolve();
                            } catch (e) {
                                console.error('Error sending address to native:', e);
                                reject(e);
                            }
                        } else {
                            var error = new Error('Address interface not available');
                            console.error(error.message);
                            reject(error);
                        }
                    });
                },
                
                // Authentication utilities
                login: function() {
                    return new Promise(function(resolve, reject) {
                        // Try async method first (preferred)
                        if (window.AndroidInterface && window.AndroidInterface.doLoginAsync) {
                            try {
                                // Generate unique callback name
                                var callbackName = 'noonLoginCallback_' + Date.now() + '_' + Math.floor(Math.random() * 1000);
                                
                                // Set up callback function
                                window[callbackName] = function(token) {
                                    if (token) {
                                        resolve(token);
                                    } else {
                                        reject(new Error('Login failed - token generation or internal login failed'));
                                    }
                                };
                                
                                // Call async login method
                                window.AndroidInterface.doLoginAsync(callbackName);
                                return; // Exit early, callback will handle the promise
                            } catch (e) {
                                reject(e);
                                return;
                            }
                        }
                        
                        // Fallback to sync method for backward compatibility
                        if (window.AndroidInterface && window.AndroidInterface.doLogin) {
                            try {
                                var token = window.AndroidInterface.doLogin();
                                if (token) {
                                    resolve(token);
                                } else {
                                    reject(new Error('Login failed'));
                                }
                            } catch (e) {
                                reject(e);
                            }
                        } else {
                            reject(new Error('Login interface not available'));
                        }
                    });
                },
                
                logout: function() {
                    return new Promise(function(resolve, reject) {
                        if (window.AndroidInterface && window.AndroidInterface.doLogout) {
                            try {
                                var success = window.AndroidInterface.doLogout();
                                if (success) {
                                    resolve(true);
                                } else {
                                    reject(new Error('Logout failed'));
                                }
                            } catch (e) {
                                reject(e);
                            }
                        } else {
                            reject(new Error('Logout interface not available'));
                        }
                    });
                },
            };
            
        })();
    """

    /**
     * Safe area inset CSS variables, updatable from native code
     */
    const val SAFE_AREA_HANDLER = """
        (function() {
            function updateSafeAreaInsets(top, right, bottom, left) {
                const root = document.documentElement;
                
                // Set CSS custom properties for safe area insets
                root.style.setProperty('--safe-area-inset-top', top + 'px');
                root.style.setProperty('--safe-area-inset-right', right + 'px');
                root.style.setProperty('--safe-area-inset-bottom', bottom + 'px');
                root.style.setProperty('--safe-area-inset-left', left + 'px');
                
                // Dispatch custom event for web app to react to safe area changes
                window.dispatchEvent(new CustomEvent('safeAreaInsetsChanged', {
                    detail: { top: top, right: right, bottom: bottom, left: left }
                }));
            }
            
            function applySafeAreaInsets() {
                // Set initial values to zero
                updateSafeAreaInsets(0, 0, 0, 0);
            }
            
            // Expose update function globally for native calls
            window.updateSafeAreaInsets = updateSafeAreaInsets;
            
            // Apply immediately if DOM is ready
            if (document.readyState === 'loading') {
                document.addEventListener('DOMContentLoaded', applySafeAreaInsets);
            } else {
                applySafeAreaInsets();
            }
        })();
    """

    /**
     * Get all essential JavaScript combined in correct order
     */
    val allEssentialScripts: String
        get() = """
            (function() {
                // Prevent multiple injections
                if (window.noonApiInitialized && window.noonApi) {
                    return;
                }
                window.noonApiInitialized = true;
                
                ${listOf(
            BACK_HANDLER_OVERRIDE,
            SAFE_AREA_HANDLER,
            VIEWPORT_HANDLER,
            DISABLE_SELECTION_JS,
            NOON_API_HANDLER
        ).joinToString("\n\n")}
                
            })();
        """.trimIndent()

    /**
     * Injects the essential scripts via document.write while the document is loading,
     * otherwise evaluates them directly
     */
    val earlyInjectionScript: String
        get() = """
            (function() {
                if (document.readyState === 'loading') {
                    // If document is still loading, we can use document.write
                    document.write('<script type="text/javascript">${allEssentialScripts
            .replace("'", "\\'")
            .replace("\n", "\\n")}</script>');
                } else {
                    // Fallback to direct evaluation if document is already loaded
                    $allEssentialScripts
                }
            })();
        """.trimIndent()

    /**
     * Get safe area update script for density-aware conversion
     */
    fun getSafeAreaUpdateScript(
        top: Int,
        right: Int,
        bottom: Int,
        left: Int,
        density: Float
    ): String {
        // Divides the physical-pixel insets by the display density to get CSS pixels, which
        // SAFE_AREA_HANDLER then suffixes with "px". Int divided by Float yields a Float, so top
        // 96 with density 3.0 is written as 32.0 and becomes "32px" in the custom property. The
        // leading window.updateSafeAreaInsets && check makes the call a no-op until the safe-area
        // snippet has defined that global. It reads a property of window, so it raises no
        // ReferenceError when the function is missing.
        return "window.updateSafeAreaInsets && window.updateSafeAreaInsets(${top / density}, ${right / density}, ${bottom / density}, ${left / density});"
    }
}
